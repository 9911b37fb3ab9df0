/*
 * Collects the view model's UI state, handing each value to UiStateEmitter.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

internal suspend fun NewArrivalHomeSummaryFragment.observeUiState() {
  viewModel.uiState.collect(UiStateEmitter(this))
}
