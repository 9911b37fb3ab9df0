/*
 * Fetches the station ranking for a line code as a single-value Flow and converts repository
 * failures into this use case's own error type. The repository call sits inside a cold flow
 * builder, so it runs only when the flow is collected, and again on each collection. The map step
 * passes Ok through unchanged and turns each RankingRepositoryError subtype into an
 * AreaStationRankingGetError. Because the when is used as a value over a sealed class, it must
 * cover every subtype: adding one to RankingRepositoryError needs a new branch here.
 */
package com.calralix.myhome.rent.domain.usecases.ranking

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.ranking.AreaStationRankingModel
import com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces.RankingRepository
import com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces.RankingRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class AreaStationRankingGetInteractor @Inject constructor(
    private val repository: RankingRepository,
) : AreaStationRankingGetUsecase() {

    override suspend fun execute(
        /** 路線コード */
        input: String,
    ): Flow<Result<List<AreaStationRankingModel>, AreaStationRankingGetError>> {
        val flow = flow {
            emit(repository.fetchAreaStationRanking(input))
        }

        return flow.map { result ->
            when (result) {
                is Ok -> result
                is Err -> when (val error = result.error) {
                    is RankingRepositoryError.ConnectionError -> Err(AreaStationRankingGetError.ConnectionError("Connection Error"))

                    is RankingRepositoryError.RequestError -> {
                        Timber.e("request error: code = ${error.code}, message = ${error.message}")
                        // The status code is logged but dropped; only the message travels on in
                        // LogicError.
                        Err(AreaStationRankingGetError.LogicError(error.message))
                    }

                    is RankingRepositoryError.ResponseError -> {
                        Timber.e("response error: code = ${error.code}, message = ${error.message}")
                        // A bad response is reported as UnexpectedError, keeping only its message.
                        Err(AreaStationRankingGetError.UnexpectedError(error.message))
                    }

                    is RankingRepositoryError.UnexpectedResponseError -> {
                        Timber.e(error.e.stackTraceToString())
                        // The stack trace goes only to the log. The error text is the data-class
                        // string form, which includes the wrapped exception.
                        Err(AreaStationRankingGetError.UnexpectedError(error.toString()))
                    }
                }
            }
        }
    }
}
