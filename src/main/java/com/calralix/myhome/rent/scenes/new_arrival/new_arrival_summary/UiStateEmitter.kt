/*
 * Applies each UI state to the fragment: in an AnyItems state on a tablet inside the
 * primary-detail parent, the detail pane is cleared, the two views' visibilities are switched, and
 * the adapter receives the state.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import android.view.View
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUiState
import kotlinx.coroutines.flow.FlowCollector

internal class UiStateEmitter(val fragment: NewArrivalHomeSummaryFragment) : FlowCollector<NewArrivalHomeSummaryUiState> {

  override suspend fun emit(newUiState: NewArrivalHomeSummaryUiState) {
    // With no binding the view changes are skipped, but the adapter still gets the state.
    fragment.binding?.apply {
      val parentFragment = fragment.parentFragment
      val isAnyItems = newUiState is NewArrivalHomeSummaryUiState.AnyItems
      if (isAnyItems && fragment.isTablet && parentFragment is NewArrivalHomeSummaryPrimaryDetailFragment) {
        parentFragment.clearDetailPane()
      }
      // The two views always get opposite visibility, chosen by whether the state is AnyItems.
      emptySummaryView.visibility = if (isAnyItems) View.VISIBLE else View.GONE
      swipeLayout.visibility = if (isAnyItems) View.GONE else View.VISIBLE
    }
    fragment.newArrivalHomeSummaryAdapter.setUiState(newUiState)
  }
}
