package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class UpdateConditionFlatMapTransform(
    private val viewModel: NewArrivalHomeSummaryViewModel
) {
    /**
     * The input must be a SavedSearchConditionsModel, or the cast throws. The use case results are
     * passed on unchanged.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, it: Any?): Unit =
        collector.emitAll(viewModel.savedSearchConditionsUpdateUsecase.execute(it as SavedSearchConditionsModel))
}
