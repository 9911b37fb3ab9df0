/*
 * Maps a chosen sort order onto the saved-search-conditions query and relays the use case's result
 * flow into the caller's collector.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * This is a two-argument suspend function with the collector first, which has the same shape as a
 * flow-transform lambda with a collector receiver.
 */
internal class SavedSearchConditionsFlatMapTransform(
    private val viewModel: NewArrivalHomeSummaryViewModel
) : suspend (FlowCollector<Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>>, SavedSearchConditionsSortOption) -> Unit {
    /**
     * Every result of the use case is passed downstream.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>>,
        it: SavedSearchConditionsSortOption
    ): Unit =
        collector.emitAll(viewModel.savedSearchConditionsGetUsecase.execute(it))
}
