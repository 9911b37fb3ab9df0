/*
 * Turns a recommended-home query into a one-element flow. When the flow is collected, execute
 * calls the repository once and emits its Result, then rewrites any repository error into the use
 * case's own error type, leaving success values unchanged. ResponseError, BadRequestError and
 * RequestError all collapse into LogicError, while NotFoundError keeps its own case.
 * ConnectionError and UnexpectedResponseError take their message from toString(). Every error
 * branch logs the error before converting it.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeGetQuery
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.RecommendedHomeRepository
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.RecommendedHomeRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class RecommendedHomeGetInteractor @Inject constructor(
    private val repository: RecommendedHomeRepository
) : RecommendedHomeGetUsecase() {
    override suspend fun execute(
        input: RecommendedHomeGetQuery
    ): Flow<Result<List<RecommendedHomeModel>, RecommendedHomeGetError>> = flow {
        // The fetch runs inside the flow builder, so nothing is requested until a collector
        // subscribes, and each new collection fetches again.
        emit(repository.fetchRecommendedHome(input))
    }.map {
        // mapError leaves an Ok untouched; the when is an expression and must cover every
        // repository error case, so a new repository error needs a branch here.
        it.mapError { error ->
            when (error) {
                is RecommendedHomeRepositoryError.ResponseError -> {
                    Timber.e(error)
                    RecommendedHomeGetError.LogicError(
                        type = error.type,
                        message = error.message
                    )
                }
                is RecommendedHomeRepositoryError.BadRequestError -> {
                    Timber.e(error)
                    RecommendedHomeGetError.LogicError(
                        type = error.type,
                        message = error.message
                    )
                }
                is RecommendedHomeRepositoryError.RequestError -> {
                    Timber.e(error)
                    RecommendedHomeGetError.LogicError(
                        type = error.type,
                        message = error.message
                    )
                }
                is RecommendedHomeRepositoryError.NotFoundError -> {
                    Timber.e(error)
                    RecommendedHomeGetError.NotFoundError(
                        type = error.type,
                        message = error.message
                    )
                }
                // Matched as a single value rather than by an is type check; only its toString()
                // is carried into the new error.
                RecommendedHomeRepositoryError.ConnectionError -> {
                    Timber.e(error)
                    RecommendedHomeGetError.ConnectionError(error.toString())
                }
                is RecommendedHomeRepositoryError.UnexpectedResponseError -> {
                    // Unlike the other typed cases, the message comes from toString() rather than
                    // error.message.
                    Timber.e(error)
                    RecommendedHomeGetError.UnexpectedError(
                        type = error.type,
                        message = error.toString()
                    )
                }
            }
        }
    }
}
