/*
 * Holds selected homes as ids, but favorite and inquired homes as HomeInfo.
 */
package com.calralix.myhome.rent.domain.usecases.models

import com.calralix.myhome.rent.model.HomeInfo

data class SuggestableBookmarkedHomeList(
    val selectedHomes: List<HomeId>,
    val favoriteHomes: List<HomeInfo>,
    val inquiredHomes: List<HomeInfo>
)
