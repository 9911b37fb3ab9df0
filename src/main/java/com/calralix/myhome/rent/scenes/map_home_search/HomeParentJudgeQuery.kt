/*
 * Bundles the favorites, hidden homes and home info lists into one Triple without changing them.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.model.HomeInfoParent

/**
 * It is an object that implements a three-argument suspend function type, so it can be passed
 * directly wherever such a transform is expected, for example when combining three flows.
 */
internal object HomeParentJudgeQuery: suspend (List<FavoriteModel>, List<HiddenHomeModel>, List<HomeInfoParent>) -> Triple<List<FavoriteModel>, List<HiddenHomeModel>, List<HomeInfoParent>> {
    override suspend operator fun invoke(
        favoriteModelList: List<FavoriteModel>,
        hiddenHomeModelList: List<HiddenHomeModel>,
        homeInfoParentList: List<HomeInfoParent>
    ): Triple<List<FavoriteModel>, List<HiddenHomeModel>, List<HomeInfoParent>> {
        // Empty lists pass through as they are.
        return Triple(favoriteModelList, hiddenHomeModelList, homeInfoParentList)
    }
}
