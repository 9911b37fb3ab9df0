/*
 * Hands each new list of hidden homes to the fragment's summary adapter and records the list's
 * size on the fragment, so the next emission can tell whether the list grew.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.util.PreferenceUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class HiddenHomeModelListCollector(val fragment: NewArrivalHomeSummaryFragment) : FlowCollector<List<HiddenHomeModel>> {
  override suspend fun emit(hiddenHomeModelList: List<HiddenHomeModel>) {
    // A null stored size means no list has been seen yet, so the first emission only records the
    // size and updates the adapter.
    fragment.hiddenHomeModelListSize?.let { size ->
      if (size < hiddenHomeModelList.size) {
        // A home was newly hidden: show the refresh indicator briefly before updating
        PreferenceUtil.setCameBackWithHidingHome(fragment.requireContext(), true)
        fragment.binding?.swipeLayout?.isRefreshing = true
        // This coroutine suspends for 500 ms with the indicator on, and the size and adapter are
        // updated only after it.
        delay(500)
        fragment.binding?.swipeLayout?.isRefreshing = false
        fragment.hiddenHomeModelListSize = hiddenHomeModelList.size
        fragment.newArrivalHomeSummaryAdapter.updateHiddenHomeModelList(hiddenHomeModelList)
      } else {
        fragment.hiddenHomeModelListSize = hiddenHomeModelList.size
        fragment.newArrivalHomeSummaryAdapter.updateHiddenHomeModelList(hiddenHomeModelList)
      }
    } ?: run {
      fragment.hiddenHomeModelListSize = hiddenHomeModelList.size
      fragment.newArrivalHomeSummaryAdapter.updateHiddenHomeModelList(hiddenHomeModelList)
    }
  }
}
