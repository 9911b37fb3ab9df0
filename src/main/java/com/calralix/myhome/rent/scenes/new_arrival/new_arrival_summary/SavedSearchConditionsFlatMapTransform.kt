package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class SavedSearchConditionsFlatMapTransform(
    private val viewModel: NewArrivalHomeSummaryViewModel
) {
    /**
     * The input must be a SavedSearchConditionsSortOption, or the cast throws. Every result of the
     * use case is passed downstream.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, it: Any?): Unit =
        collector.emitAll(viewModel.savedSearchConditionsGetUsecase.execute(it as SavedSearchConditionsSortOption))
}
