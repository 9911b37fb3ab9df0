/*
 * Collects newly-arrived options, handing each list to SearchConditionsEmitter.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

internal suspend fun NewArrivalHomeSummaryFragment.observeSearchConditions() {
  viewModel.newlyArrivalOptions.collect(SearchConditionsEmitter(this))
}
