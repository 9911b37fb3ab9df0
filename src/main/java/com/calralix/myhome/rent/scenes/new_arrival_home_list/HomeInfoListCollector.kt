/*
 * For each emitted home list, asks the main activity's view model to check it for favorite homes
 * and then for hidden homes, in that order.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector

internal class HomeInfoListCollector(
    private val fragment: NewArrivalHomeListFragment
) : FlowCollector<List<HomeInfo>> {

    override suspend fun emit(value: List<HomeInfo>) {
        fragment.mainActivityViewModel.judgeHomeInfoListContainsFavoriteHome(value)
        fragment.mainActivityViewModel.judgeHomeInfoListContainsHiddenHome(value)
    }
}
