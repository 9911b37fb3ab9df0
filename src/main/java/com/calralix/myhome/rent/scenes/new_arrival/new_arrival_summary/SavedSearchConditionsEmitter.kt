/*
 * Forwards every emitted list of saved search conditions to the summary adapter unchanged.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import kotlinx.coroutines.flow.FlowCollector

internal class SavedSearchConditionsEmitter(val fragment: NewArrivalHomeSummaryFragment) : FlowCollector<List<SavedSearchConditionsModel>> {
  override suspend fun emit(summaries: List<SavedSearchConditionsModel>) {
    // No filtering happens here, so an empty list reaches setConditions as it is.
    fragment.newArrivalHomeSummaryAdapter.setConditions(summaries)
  }
}
