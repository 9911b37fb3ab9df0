/*
 * Relays the results of updating one saved search condition into the caller's collector, in the
 * same function shape as the other transforms here.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class UpdateConditionFlatMapTransform(
    private val viewModel: NewArrivalHomeSummaryViewModel
) : suspend (FlowCollector<Result<SavedSearchConditionsModel, SaveSearchConditionsError>>, SavedSearchConditionsModel) -> Unit {
    /**
     * The use case results are passed on unchanged.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<Result<SavedSearchConditionsModel, SaveSearchConditionsError>>,
        it: SavedSearchConditionsModel
    ): Unit =
        collector.emitAll(viewModel.savedSearchConditionsUpdateUsecase.execute(it))
}
