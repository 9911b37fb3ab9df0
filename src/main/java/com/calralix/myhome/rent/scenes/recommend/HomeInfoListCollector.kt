/*
 * Asks the activity view model to check each emitted home list against favorites and then against
 * hidden homes, passing the same list to both.
 */
package com.calralix.myhome.rent.scenes.recommend

import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector

class HomeInfoListCollector(private val fragment: RecommendHomeListFragment) : FlowCollector<List<HomeInfo>> {
    override suspend fun emit(value: List<HomeInfo>) {
        fragment.mainActivityViewModel.judgeHomeInfoListContainsFavoriteHome(value)
        fragment.mainActivityViewModel.judgeHomeInfoListContainsHiddenHome(value)
    }
}
