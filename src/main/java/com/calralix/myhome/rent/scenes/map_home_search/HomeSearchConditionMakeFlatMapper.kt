/*
 * Expands one map region into the search-condition results produced for it, by running the view
 * model's condition-making use case and relaying each item it yields into the given collector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeCoordinatesSearchConditionMakeError
import com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion.HomeGroupPositionCoordinateRegionModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class HomeSearchConditionMakeFlatMapper(
    private val viewModel: MapHomeSearchViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>>,
        value: HomeGroupPositionCoordinateRegionModel
    ) {
        val make =
            viewModel.homeSearchConditionMakeUsecase.execute(value)
        // emitAll collects the use case's flow to its end, so this call returns only when that
        // flow completes.
        collector.emitAll(make)
    }
}
