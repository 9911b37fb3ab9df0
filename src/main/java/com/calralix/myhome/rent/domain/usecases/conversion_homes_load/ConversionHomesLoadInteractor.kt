/*
 * Loads home details for a list of home ids and turns repository failures into the search error
 * type that callers see. The repository is called inside a cold flow, so the call runs again each
 * time the flow is collected. The single emitted result is then mapped: successes pass through
 * unchanged, and each failure kind is logged and rewrapped.
 */
package com.calralix.myhome.rent.domain.usecases.conversion_homes_load

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class ConversionHomesLoadInteractor @Inject constructor(
    private val homeRepository: HomeRepository,
) : ConversionHomesLoadUsecase() {

    override suspend fun execute(input: List<HomeId>): Flow<Result<List<HomeInfo>, HomeSearchError>> =
        flow {
            // Emits exactly one value, and an empty id list is passed to the repository unchanged.
            emit(homeRepository.searchHomeItems(input))
        }.map {
            when (it) {
                is Ok -> it
                is Err -> {
                    // Connection errors lose any detail and get a fixed message. Request and
                    // response errors keep only their message, and their status code goes to the
                    // log alone.
                    val homeSearchError = when (val e = it.error) {
                        is HomeRepositoryError.ConnectionError -> HomeSearchError.ConnectionError("Connection Error")
                        is HomeRepositoryError.RequestError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.message}")
                            HomeSearchError.RequestError(e.message)
                        }

                        is HomeRepositoryError.ResponseError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.message}")
                            HomeSearchError.ResponseError(e.message)
                        }

                        is HomeRepositoryError.UnexpectedResponseError -> {
                            // Unexpected responses also become ResponseError, carrying the
                            // repository error's string form, while the wrapped exception's stack
                            // trace is logged.
                            Timber.e(e.e.stackTraceToString())
                            HomeSearchError.ResponseError(e.toString())
                        }
                    }

                    Err(homeSearchError)
                }
            }
        }
}
