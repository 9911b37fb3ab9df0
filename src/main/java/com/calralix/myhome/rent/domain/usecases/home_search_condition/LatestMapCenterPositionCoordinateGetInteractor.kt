/*
 * Exposes the repository's stream of latest map center coordinates and turns each failed emission
 * into LatestMapCenterPositionCoordinateError. The repository is injected, and execute ignores its
 * Unit input. It returns the repository Flow wrapped by map, so nothing is read until a collector
 * starts, and each emission is converted as it arrives. Successful coordinate lists reach the
 * caller unchanged.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Both repository error cases collapse into the same error type and keep only e.toString().
 * Callers can therefore tell a database failure from an unexpected response only by the message
 * text.
 */
class LatestMapCenterPositionCoordinateGetInteractor @Inject constructor(
    private val repository: HomeSearchConditionRepository
) : LatestMapCenterPositionCoordinateGetUsecase() {

    // Passes successful results through and maps repository errors to this usecase's error type.
    override suspend fun execute(input: Unit): Flow<Result<List<HomeGroupPositionCoordinateModel>, LatestMapCenterPositionCoordinateError>> =
        repository.getLatestMapCenterPositionCoordinate().map { result ->
            when (result) {
                is Ok -> result
                is Err -> when (val error = result.error) {
                    is HomeSearchConditionRepositoryError.DataBaseError -> LatestMapCenterPositionCoordinateError(
                        message = error.e.toString()
                    ).let { Err(it) }
                    is HomeSearchConditionRepositoryError.UnexpectedResponseError -> LatestMapCenterPositionCoordinateError(
                        message = error.e.toString()
                    ).let { Err(it) }
                }
            }
        }
}
