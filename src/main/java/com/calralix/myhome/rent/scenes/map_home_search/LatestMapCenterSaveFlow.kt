/*
 * Saves a map center coordinate through the view model's
 * latestMapCenterPositionCoordinateSaveUsecase. Every Result the save flow emits is handed to the
 * given collector, such as CoordinateSaveResultCollector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LatestMapCenterPositionCoordinateError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LatestMapCenterSaveFlow(
    private val viewModel: MapHomeSearchViewModel,
) {
    /**
     * The call suspends until the save flow finishes, so a caller that must not wait should launch
     * it in its own coroutine.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit, LatestMapCenterPositionCoordinateError>>,
        coordinate: HomeGroupPositionCoordinateModel,
    ) = collector.emitAll(
        viewModel.latestMapCenterPositionCoordinateSaveUsecase
            .execute(coordinate)
    )
}
