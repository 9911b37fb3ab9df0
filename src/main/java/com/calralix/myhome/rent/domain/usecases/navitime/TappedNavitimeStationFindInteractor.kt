/*
 * Turns a map tap, given as a prefecture plus tap coordinates, into the station found there, and
 * returns it as a cold Flow holding one Result. The repository lookup runs inside the flow
 * builder, so nothing is queried until the flow is collected, and each collection emits exactly
 * one result. Repository failures are logged and translated into the use case's own error type. A
 * successful value, null included, passes through unchanged.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel
import com.calralix.myhome.rent.domain.models.navitime.TappedNavitimeStationFindQueryModel
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeRailwayRepository
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeRailwayRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class TappedNavitimeStationFindInteractor @Inject constructor(
    private val repository: NavitimeRailwayRepository
): TappedNavitimeStationFindUsecase() {
    override suspend fun execute(input: TappedNavitimeStationFindQueryModel): Flow<Result<NavitimeStationMapPointModel?, NavitimeRailwayError>> {
        return flow {
            val result = repository.findStationFromCoordinate(
                prefecture = input.prefecture,
                tapX = input.tapX,
                tapY = input.tapY
            )

            emit(result)
        }.map { result ->
            result.mapError { error ->
                when (error) {
                    is NavitimeRailwayRepositoryError.ParseError -> {
                        Timber.e("parse error: message = ${error.message}")
                        // Falls back to empty text when the repository error has no message.
                        NavitimeRailwayError.ParseError(error.message ?: "")
                    }
                    is NavitimeRailwayRepositoryError.UnexpectedResponseError -> {
                        Timber.e("${error.e.stackTraceToString()}")
                        // String interpolation uses the data class toString, which includes the
                        // wrapped exception.
                        NavitimeRailwayError.UnexpectedError("$error")
                    }
                }
            }
        }
    }
}
