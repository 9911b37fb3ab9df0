/*
 * Turns each non-empty list of newly-arrived options into one HomeInfoOrganizedProvider per option
 * and hands all of them to the view model.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.provider.HomeInfoOrganizedProvider
import kotlinx.coroutines.flow.FlowCollector

internal class SearchConditionsEmitter(val fragment: NewArrivalHomeSummaryFragment) : FlowCollector<List<NewlyArrivalOptions>> {
  override suspend fun emit(conditions: List<NewlyArrivalOptions>) {
    // An empty list returns early, so the view model is never called with zero providers.
    if (conditions.isEmpty()) return
    val providers = conditions.map { provider ->
      HomeInfoOrganizedProvider(
        fragment.context,
        provider.getHomeSearchOptions(),
        provider.getOnlyRegDateSortList(fragment.requireContext()),
        30
      )
    }

    fragment.viewModel.onSuccessGettingSearchCondition(providers)
  }
}
