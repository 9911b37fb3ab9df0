/*
 * Saves the latest map center coordinate through the search-condition repository and exposes the
 * outcome as a cold Flow that emits one Result, turning repository failures into
 * LatestMapCenterPositionCoordinateError.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class LatestMapCenterPositionCoordinateSaveInteractor @Inject constructor(private val repository: HomeSearchConditionRepository) :
    LatestMapCenterPositionCoordinateSaveUsecase() {
    /**
     * The repository call runs only when the flow is collected, and again on each collection; an
     * Ok result passes through unchanged.
     */
    override suspend fun execute(input: HomeGroupPositionCoordinateModel) =
        flow { emit(repository.saveLatestMapCenterPositionCoordinate(homeGroupPositionCoordinateModel = input)) }
            .map { x ->
                x.mapError {
                    // Because this when is used as a value, every repository error subtype must be
                    // covered, so a new subtype will not compile until it is handled here.
                    val value = when (it) {
                        is HomeSearchConditionRepositoryError.DataBaseError -> {
                            LatestMapCenterPositionCoordinateError(it.e.toString())
                        }

                        is HomeSearchConditionRepositoryError.UnexpectedResponseError -> {
                            LatestMapCenterPositionCoordinateError(it.e.toString())
                        }
                    }
                    value
                }
            }
}
