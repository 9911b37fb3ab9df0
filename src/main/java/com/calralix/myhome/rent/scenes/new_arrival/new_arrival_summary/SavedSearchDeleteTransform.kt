/*
 * Has the shape Flow.transform expects. Each upstream user ID triggers the view model's delete use
 * case, and all of that flow's results are forwarded downstream, typed to match
 * DeleteConditionCollector.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SavedSearchDeleteTransform(
    private val viewModel: NewArrivalHomeSummaryViewModel
) : suspend (FlowCollector<Result<Unit, SaveSearchConditionsError>>, String) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<Result<Unit, SaveSearchConditionsError>>,
        userId: String
    ) {
        val result = viewModel.savedSearchConditionsDeleteUsecase.execute(userId)
        collector.emitAll(result)
    }
}
