/*
 * Relays each emitted list of alternative homes, unchanged, to the fragment's view model through
 * onUpdateAlternativeHomeList as the flow is collected.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector

internal class AlternativeHomeListCollector(
    private val fragment: NewArrivalHomeSummaryFragment
) : FlowCollector<List<HomeInfo>> {
    override suspend fun emit(value: List<HomeInfo>) {
        fragment.viewModel.onUpdateAlternativeHomeList(value)
    }
}
