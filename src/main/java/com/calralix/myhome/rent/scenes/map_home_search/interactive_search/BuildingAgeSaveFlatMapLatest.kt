package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Saves the latest condition and forwards the save results to the collector.
internal class BuildingAgeSaveFlatMapLatest(
    private val viewModel: InteractiveSearchConditionSharedViewModel,
) {
    /**
     * emitAll forwards every save result in order and
     * returns only when that flow completes or is cancelled.
     */
    suspend fun invoke(collector: FlowCollector<Result<Unit, HomeSearchConditionSaveError>>, value: BuildingAgeSearchConditionModel) =
        viewModel.buildingAgeSearchConditionSaveUsecase.execute(value).let {
            collector.emitAll(it)
        }
}
