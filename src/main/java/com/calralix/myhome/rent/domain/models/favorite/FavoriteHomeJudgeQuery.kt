/*
 * Bundles favorite entries and home records into one query value.
 */
package com.calralix.myhome.rent.domain.models.favorite

import com.calralix.myhome.rent.model.HomeInfo

data class FavoriteHomeJudgeQuery(
    val favoriteModelList: List<FavoriteModel>,
    val homeInfoList: List<HomeInfo>,
)
