/*
 * Collects the view model's paging flow, handing each value to PagingDataEmitter.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

internal suspend fun NewArrivalHomeSummaryFragment.observePagingData() {
  viewModel.newArrivalHomes.collect(PagingDataEmitter(this))
}
