package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Suspends until the save use case's flow completes, forwarding each of its values to
 * flowCollector.
 */
internal suspend fun InteractiveSearchConditionSharedViewModel.emitOccupationAreaSearchCondition(
    flowCollector: FlowCollector<Any?>,
    anyModel: Any?
) {
    // anyModel must be a non-null OccupationAreaSearchConditionModel, or the cast throws.
    anyModel.let {
        (it as OccupationAreaSearchConditionModel)
    }.let { model ->
        flowCollector.emitAll(
            occupationAreaSearchConditionSaveUsecase.execute(
                model
            )
        )
    }
}
