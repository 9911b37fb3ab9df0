/*
 * Fetches the stations for the query's station IDs from the repository and turns each repository
 * failure into a NavitimeStationsError. The call sits in a cold single-value flow, so the
 * repository is reached only when a caller collects it, and again on each collection. Successes
 * pass through unchanged. Request, response and unexpected failures are logged before mapping;
 * network failures are not.
 */
package com.calralix.myhome.rent.domain.usecases.navitime

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationGetQueryModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeStationRepository
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeStationRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class NavitimeStationGetInteractor @Inject constructor(
    private val navitimeStationRepository: NavitimeStationRepository
) : NavitimeStationGetUsecase() {
    override suspend fun execute(
        input: NavitimeStationGetQueryModel
    ): Flow<Result<List<NavitimeStationModel>, NavitimeStationsError>> {
        return flow {
            emit(navitimeStationRepository.fetchNavitimeStations(input.navitimeStationIds))
        }.map { result ->
            when (result) {
                is Ok -> {
                    // The Ok instance is returned as is, since its value is already the list type
                    // this flow declares.
                    result
                }
                is Err -> {
                    // This when is an expression, so it must cover every repository error subtype,
                    // and a new subtype will not compile until it gets a branch here.
                    when (val e = result.error) {
                        is NavitimeStationRepositoryError.RequestError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.message}")
                            Err(NavitimeStationsError.RequestError(e.errorMessage))
                        }
                        is NavitimeStationRepositoryError.NetworkError -> {
                            // No detail from the network error is kept or logged, so callers see
                            // only this fixed message.
                            Err(NavitimeStationsError.ConnectionError("Connection Error"))
                        }
                        is NavitimeStationRepositoryError.ResponseError -> {
                            Timber.e("response error: code = ${e.code}, message = ${e.message}")
                            Err(NavitimeStationsError.ResponseError(e.errorMessage))
                        }
                        is NavitimeStationRepositoryError.UnexpectedResponseError -> {
                            Timber.e("${e.e.stackTraceToString()}")
                            // Unlike the other branches, the message is the repository error's
                            // string form rather than an errorMessage field, and it is reported as
                            // a response error.
                            Err(NavitimeStationsError.ResponseError("$e"))
                        }
                    }
                }
            }
        }
    }
}
