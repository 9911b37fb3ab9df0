/*
 * Runs a home-group search through the repository and turns repository errors into use-case
 * errors. execute wraps the single repository call in a cold flow, so the search runs only when
 * the flow is collected. The map step passes an Ok result through unchanged and rebuilds each Err
 * as a HomeSearchError. Request, response and unexpected failures are logged before they are
 * converted.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search.ResponseHomeSearchGroupResultsModel
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class HomeGroupsSearchInteractor @Inject constructor(
    private val homeRepository: HomeRepository
) : HomeGroupsSearchUseCase() {
    override suspend fun execute(input: HomeSearchParameter): Flow<Result<ResponseHomeSearchGroupResultsModel, HomeSearchError>> {
        return flow<Result<ResponseHomeSearchGroupResultsModel, HomeRepositoryError>> {
            // Each collection emits exactly one value, and nothing here catches an exception
            // thrown by searchHomeGroups, so it reaches the collector.
            emit(homeRepository.searchHomeGroups(input.queryItems))
        }.map { result ->
            when (result) {
                is Ok -> result
                is Err -> {
                    val error = when (val homeRepositoryError = result.error) {
                        is HomeRepositoryError.ConnectionError -> {
                            HomeSearchError.ConnectionError("Connection Error")
                        }
                        is HomeRepositoryError.RequestError -> {
                            Timber.e("request error: code = ${homeRepositoryError.code}, message = ${homeRepositoryError.message}")

                            // Codes 400 and 414 both become RequestTooLongError, so a plain 400 is
                            // reported as a too-long request. Any other code, such as 500, falls
                            // through to the generic RequestError.
                            when (homeRepositoryError.code) {
                                400 -> HomeSearchError.RequestTooLongError(homeRepositoryError.message)
                                414 -> HomeSearchError.RequestTooLongError(homeRepositoryError.message)
                                else -> HomeSearchError.RequestError(homeRepositoryError.message)
                            }
                        }
                        is HomeRepositoryError.ResponseError -> {
                            Timber.e("request error: code = ${homeRepositoryError.code}, message = ${homeRepositoryError.message}")
                            HomeSearchError.ResponseError(homeRepositoryError.message)
                        }
                        is HomeRepositoryError.UnexpectedResponseError -> {
                            Timber.e(homeRepositoryError.e.stackTraceToString())
                            // The message is built from the error object's toString rather than
                            // from its exception's message.
                            HomeSearchError.ResponseError(homeRepositoryError.toString())
                        }
                    }
                    Err(error)
                }
            }
        }
    }
}
