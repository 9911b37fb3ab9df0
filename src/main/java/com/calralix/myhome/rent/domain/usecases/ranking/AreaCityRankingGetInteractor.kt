/*
 * Fetches the city ranking for an input string and exposes it as a Flow, translating repository
 * errors into the use case's own error categories. The repository call runs only when the flow is
 * collected and emits exactly one Result, and map passes Ok values through unchanged while
 * rebuilding every Err.
 */
package com.calralix.myhome.rent.domain.usecases.ranking

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.ranking.AreaCityRankingModel
import com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces.RankingRepository
import com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces.RankingRepositoryError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class AreaCityRankingGetInteractor @Inject constructor(
    private val repository: RankingRepository
) : AreaCityRankingGetUsecase() {
    override suspend fun execute(
        input: String
    ): Flow<Result<List<AreaCityRankingModel>, AreaCityRankingGetError>> {
        // Nothing is requested until collection, and each new collector triggers a fresh
        // repository fetch.
        return flow { emit(repository.fetchAreaCityRanking(input)) }
            .map { result ->
                when (result) {
                    is Ok -> result
                    is Err -> Err(
                        when (val error = result.error) {
                            is RankingRepositoryError.ConnectionError -> {
                                // Connection failures drop any repository detail, use a fixed
                                // message and are not logged.
                                AreaCityRankingGetError.ConnectionError("Connection Error")
                            }

                            is RankingRepositoryError.RequestError -> {
                                // Request errors are logged with code and message and surface as
                                // LogicError carrying the same message.
                                Timber.e("request error: code = ${error.code}, message = ${error.message}")
                                AreaCityRankingGetError.LogicError(error.message)
                            }

                            is RankingRepositoryError.ResponseError -> {
                                Timber.e("response error: code = ${error.code}, message = ${error.message}")
                                AreaCityRankingGetError.UnexpectedError(error.message)
                            }

                            is RankingRepositoryError.UnexpectedResponseError -> {
                                // Only this branch logs a full stack trace; the returned message
                                // is the error object's toString rather than the wrapped
                                // exception's message.
                                Timber.e(error.e.stackTraceToString())
                                AreaCityRankingGetError.UnexpectedError(error.toString())
                            }
                        }
                    )
                }
            }
    }
}
