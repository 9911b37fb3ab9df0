/*
 * Saves an occupation-area search condition through the shared view model's save use case and
 * passes that use case's results on to the caller's flow collector.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun InteractiveSearchConditionSharedViewModel.emitOccupationAreaSearchCondition(
    flowCollector: FlowCollector<Result<Unit, HomeSearchConditionSaveError>>,
    model: OccupationAreaSearchConditionModel
) {
    // emitAll suspends until the use case's flow completes, forwarding each success or
    // HomeSearchConditionSaveError to the collector in order.
    flowCollector.emitAll(
        occupationAreaSearchConditionSaveUsecase.execute(
            model
        )
    )
}
