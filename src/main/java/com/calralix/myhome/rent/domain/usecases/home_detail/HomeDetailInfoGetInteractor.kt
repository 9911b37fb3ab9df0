/*
 * Fetches a home's detail info from the repository and turns the outcome into this use case's
 * result type. The repository receives the request's url(). On success the detail is paired with
 * the request's own homeInfo. Each repository error kind is logged through Timber and translated
 * into a HomeDetailInfoGetError.
 */
package com.calralix.myhome.rent.domain.usecases.home_detail

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetRequestModel
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoGetResponseModel
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.HomeDetailInfoRepository
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.HomeDetailInfoRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Hilt builds this with the repository injected, and callers reach it through
 * HomeDetailInfoGetUsecase.
 */
class HomeDetailInfoGetInteractor @Inject constructor(
    private val repository: HomeDetailInfoRepository,
): HomeDetailInfoGetUsecase() {

    override suspend fun execute(
        input: HomeDetailInfoGetRequestModel,
    ): Flow<Result<HomeDetailInfoGetResponseModel, HomeDetailInfoGetError>> {
        // The flow is cold: the repository is called each time the flow is collected, not when
        // execute returns, and each collection emits exactly one result.
        return flow {
            emit(repository.fetchHomeDetailInfo(input.url()))
        }.map { result ->
            result.map {
                HomeDetailInfoGetResponseModel(
                    homeInfo = input.homeInfo,
                    homeDetailInfo = it
                )
            }.mapError { err ->
                when(err) {
                    is HomeDetailInfoRepositoryError.ConnectionError -> {
                        // The when is an expression with no else branch, so every repository error
                        // subtype needs a branch here, and a new subtype will not compile until it
                        // is mapped.
                        Timber.e( err.stackTraceToString() )

                        // Callers get only a fixed message, while the exception detail stays in
                        // the log.
                        HomeDetailInfoGetError.ConnectionError("Connection Error")
                    }
                    is HomeDetailInfoRepositoryError.RequestError -> {
                        Timber.e( "request error: code = ${err.code}, message = ${err.message}")

                        // Request errors count as logic errors, but response errors and the two
                        // cases below become UnexpectedError.
                        HomeDetailInfoGetError.LogicError(err.message)
                    }
                    is HomeDetailInfoRepositoryError.ResponseError -> {
                        Timber.e( "response error: code = ${err.code}, message = ${err.message}")

                        HomeDetailInfoGetError.UnexpectedError(err.message)
                    }
                    is HomeDetailInfoRepositoryError.UnexpectedResponseError -> {
                        Timber.e( err.e.stackTraceToString() )

                        HomeDetailInfoGetError.UnexpectedError(err.toString())
                    }
                    is HomeDetailInfoRepositoryError.NotFoundError -> {
                        Timber.w( "NotFoundError ${err.message}" )

                        // A missing home is logged as a warning, not an error, and maps to a
                        // NotFoundError that carries no message.
                        HomeDetailInfoGetError.NotFoundError
                    }
                    is HomeDetailInfoRepositoryError.SystemError -> {
                        Timber.e( "SystemError ${err.message}" )

                        HomeDetailInfoGetError.UnexpectedError(err.toString())
                    }
                }
            }
        }
    }
}
