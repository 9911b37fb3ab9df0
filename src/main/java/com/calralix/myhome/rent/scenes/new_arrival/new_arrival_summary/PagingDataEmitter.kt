/*
 * Passes each emitted PagingData to the summary adapter, bound to the fragment's lifecycle.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.paging.PagingData
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataEmitter(val fragment: NewArrivalHomeSummaryFragment) : FlowCollector<PagingData<List<HomeInfoParent>>> {
  override suspend fun emit(pagingData: PagingData<List<HomeInfoParent>>) {
    // The lifecycle overload of submitData does not suspend, so paging updates follow that
    // lifecycle.
    fragment.newArrivalHomeSummaryAdapter.submitData(fragment.lifecycle, pagingData)
  }
}
