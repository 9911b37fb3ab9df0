/*
 * For each emitted home list, asks the main activity view model whether it contains favorite
 * homes, then whether it contains hidden homes.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector

internal class HomeInfoListCollector(
    private val fragment: SearchResultFragment
) : FlowCollector<List<HomeInfo>> {
    override suspend fun emit(list: List<HomeInfo>) {
        fragment.mainActivityViewModel.judgeHomeInfoListContainsFavoriteHome(list)
        fragment.mainActivityViewModel.judgeHomeInfoListContainsHiddenHome(list)
    }
}
