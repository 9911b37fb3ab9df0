/*
 * Collects saved search conditions, handing each list to SavedSearchConditionsEmitter.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

internal suspend fun NewArrivalHomeSummaryFragment.observeSavedSearchConditions() {
  viewModel.searchConditions.collect(SavedSearchConditionsEmitter(this))
}
