/*
 * Looks up stations by prefecture and ids through the repository and turns repository errors into
 * NavitimeRailwayError. The call runs in a cold flow that emits one Result; the map step passes Ok
 * through unchanged and, for Err, logs the cause with Timber before wrapping it.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationFindFromIdQueryModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeRailwayRepository
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeRailwayRepositoryError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class NavitimeStationFindFromIdInteractor @Inject constructor(
    private val repository: NavitimeRailwayRepository
) : NavitimeStationFindFromIdUsecase() {
    override suspend fun execute(input: NavitimeStationFindFromIdQueryModel): Flow<Result<List<NavitimeStationMapPointModel>, NavitimeRailwayError>> {
        // The flow is cold, so the repository is called each time the returned flow is collected,
        // not when execute itself runs.
        val res = flow {
            emit(
                repository.findStationFromNavitimeId(
                    input.prefecture,
                    input.navitimeIds,
                )
            )
        }
        return res.map {
            when (it) {
                is Ok -> it
                is Err -> Err(
                    when (val error = it.error) {
                        is NavitimeRailwayRepositoryError.ParseError -> {
                            Timber.e("parse error: message = ${error.message}")
                            // A null repository message becomes an empty string because the domain
                            // error needs a non-null message.
                            NavitimeRailwayError.ParseError(error.message ?: "")
                        }
                        is NavitimeRailwayRepositoryError.UnexpectedResponseError -> {
                            Timber.e(error.e.stackTraceToString())
                            // Only the log keeps the stack trace; the domain error carries the
                            // repository error's string form.
                            NavitimeRailwayError.UnexpectedError(error.toString())
                        }
                    }
                )
            }


        }
    }
}
