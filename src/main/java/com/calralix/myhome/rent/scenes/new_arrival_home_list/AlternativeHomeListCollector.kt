/*
 * Receives each alternative home list emitted by the flow and hands it unchanged to the
 * new-arrival list view model through onUpdateAlternativeHomeList.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector

internal class AlternativeHomeListCollector(
    private val fragment: NewArrivalHomeListFragment
) : FlowCollector<List<HomeInfo>> {

    override suspend fun emit(value: List<HomeInfo>) {
        fragment.newArrivalHomeListViewModel.onUpdateAlternativeHomeList(value)
    }
}
