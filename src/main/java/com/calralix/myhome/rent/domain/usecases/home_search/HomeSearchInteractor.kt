/*
 * Runs a home search through the repository and returns the outcome as a one-item Flow of Result.
 * The flow builder makes a single repository call when collected. The map step passes Ok through
 * unchanged and turns each repository error into a HomeSearchError, logging details first.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import com.calralix.myhome.rent.model.HomeInfoParent

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class HomeSearchInteractor @Inject constructor (
    private val homeRepository: HomeRepository,
): HomeSearchUsecase() {
    /**
     * The flow is cold, so the repository is called only once a collector subscribes, and each new
     * collection runs the search again.
     */
    override suspend fun execute(input: HomeSearchParameter): Flow<Result<List<HomeInfoParent>, HomeSearchError>> =
        flow {
            // A missing pagination parameter means the first page
            val parameter = input.homeSearchPaginationParameter ?: HomeSearchPaginationParameter.INITIAL
            // shouldReset is true only for INITIAL; every NEXT is sent as a non-first page.
            emit(
                homeRepository.searchHomeGroups(
                    queryItems = input.queryItems,
                    shouldReset = parameter == HomeSearchPaginationParameter.INITIAL
                )
            )
        }.map { result ->
            when (result) {
                is Ok -> result
                is Err -> {
                    // This when is used as a value and has no else branch, so every
                    // HomeRepositoryError subtype must be matched here or the code will not
                    // compile.
                    Err(
                        when (val error = result.error) {
                            is HomeRepositoryError.ConnectionError ->
                                HomeSearchError.ConnectionError("Connection Error")

                            is HomeRepositoryError.RequestError -> {
                                // Only the message is passed on; the error code is kept only in
                                // this log line.
                                Timber.e("request error: code = ${error.code}, message = ${error.message}")
                                HomeSearchError.RequestError(error.message)
                            }

                            is HomeRepositoryError.ResponseError -> {
                                Timber.e("request error: code = ${error.code}, message = ${error.message}")
                                HomeSearchError.ResponseError(error.message)
                            }

                            is HomeRepositoryError.UnexpectedResponseError -> {
                                Timber.e(error.e.stackTraceToString())
                                // Unexpected responses are also returned as ResponseError, with
                                // the error's toString as the message; the stack trace goes only
                                // to the log.
                                HomeSearchError.ResponseError(error.toString())
                            }
                        }
                    )
                }
            }
        }
}
