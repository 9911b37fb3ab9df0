package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Saves the latest condition and forwards the save results to the collector.
internal class BuildingStructureSaveFlatMapLatest(
    private val viewModel: InteractiveSearchConditionSharedViewModel
) {
    /**
     * emitAll forwards every save result in order and
     * returns only once the save flow completes or is cancelled.
     */
    suspend fun invoke(collector: FlowCollector<Result<Unit, HomeSearchConditionSaveError>>, value: BuildingStructureSearchConditionModel) =
        viewModel.buildingStructureSearchConditionSaveUsecase.execute(value).let {
            collector.emitAll(it)
        }
}
