/*
 * Collects lists of homes and sets the fragment's favorite button from the favorite status of the
 * first home only.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector

class HomeInfoListCollector(
    private val fragment: HomeDetailNativeRecommendFragment
) : FlowCollector<List<HomeInfo>> {
    override suspend fun emit(value: List<HomeInfo>) {
        // An empty list leaves the button as it is.
        value.firstOrNull()?.let { homeInfo ->
            val isFavorite = fragment.mainActivityViewModel.isFavoriteHome(homeInfo.psid)
            fragment.setFavoriteButtonState(isFavorite)
        }
    }
}
