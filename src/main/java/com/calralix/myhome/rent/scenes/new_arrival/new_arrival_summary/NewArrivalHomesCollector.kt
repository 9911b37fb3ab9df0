/*
 * Collects paged home-info lists and republishes each one into the view model's shared new-arrival
 * stream, then marks the screen as having items.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.paging.PagingData
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUiState
import kotlinx.coroutines.flow.FlowCollector

internal class NewArrivalHomesCollector(
    private val viewModel: NewArrivalHomeSummaryViewModel
) : FlowCollector<PagingData<List<HomeInfoParent>>> {
    override suspend fun emit(value: PagingData<List<HomeInfoParent>>) {
        viewModel._newArrivalHomes.emit(value)
        // This is set only after the emit above returns, and on every emission, without looking at
        // what the paging data holds.
        viewModel._uiState.value = NewArrivalHomeSummaryUiState.SomeItems
    }
}
