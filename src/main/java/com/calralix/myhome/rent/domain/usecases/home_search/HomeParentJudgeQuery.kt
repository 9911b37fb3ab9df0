/*
 * Bundles favorites, hidden homes and home info parents into one input, so the judge use case gets
 * all three lists together.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.model.HomeInfoParent

data class HomeParentJudgeQuery (
    val favoriteModelList: List<FavoriteModel>,
    val hiddenHomeModelList: List<HiddenHomeModel>,
    val homeInfoParentList: List<HomeInfoParent>,
)
