/*
 * Runs a home search through the repository and converts its failures into the use case's own
 * error type. The cold flow emits exactly one repository result each time it is collected. The map
 * step passes a success value (an Int paired with home groups) through untouched and maps each
 * repository error variant to a HomeSearchError, logging all variants except connection errors.
 */
package com.calralix.myhome.rent.domain.usecases.home_search

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import com.calralix.myhome.rent.model.HomeInfoParent
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class HomeWithTotalCountSearchInteractor @Inject constructor(
    private val homeRepository: HomeRepository
) : HomeWithTotalCountSearchUsecase() {
    override suspend fun execute(
        input: HomeSearchParameter
    ): Flow<Result<Pair<Int, List<HomeInfoParent>>, HomeSearchError>> =
        flow {
            // The flag is true only when pagination is absent or equals INITIAL; for example, a
            // null pagination parameter falls back to INITIAL and yields true.
            emit(
                homeRepository.searchHomeGroupsWithTotalCount(
                    input.queryItems,
                    (input.homeSearchPaginationParameter
                        ?: HomeSearchPaginationParameter.INITIAL) == HomeSearchPaginationParameter.INITIAL
                )
            )
        }.map { result ->
            result.mapError { error ->
                when (error) {
                    is HomeRepositoryError.ConnectionError -> {
                        // Connection failures are not logged and carry a fixed message instead of
                        // repository details.
                        HomeSearchError.ConnectionError("Connection Error")
                    }
                    is HomeRepositoryError.RequestError -> {
                        Timber.e("request error: code = ${error.code}, message = ${error.message}")
                        HomeSearchError.RequestError(error.message)
                    }
                    is HomeRepositoryError.ResponseError -> {
                        Timber.e("request error: code = ${error.code}, message = ${error.message}")
                        HomeSearchError.ResponseError(error.message)
                    }
                    is HomeRepositoryError.UnexpectedResponseError -> {
                        Timber.e(error.e.stackTraceToString())
                        // Unexpected responses are reported as ResponseError, using the error's
                        // string form as the message.
                        HomeSearchError.ResponseError(error.toString())
                    }
                }
            }
        }
}
