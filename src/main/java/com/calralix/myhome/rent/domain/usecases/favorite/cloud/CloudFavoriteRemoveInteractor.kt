/*
 * Deletes a cloud favorite by passing the request model straight to the repository's
 * deleteFavorite and returning its response model on success. The cold flow makes that single call
 * only when collected and emits one Result. Failures are translated as in the merge interactor: a
 * connection error is logged with its stack trace and reduced to
 * CloudFavoriteError.ConnectionError, and any other error is logged and wrapped as
 * UnexpectedResponseError with its toString text.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * クラウド上のお気に入りを削除する
 */
class CloudFavoriteRemoveInteractor @Inject constructor(
    private val repository: CloudFavoriteRepository
) : CloudFavoriteRemoveUsecase() {

    override suspend fun execute(
        input: CloudFavoriteRequestParamModel
    ): Flow<Result<CloudFavoriteResponseModel, CloudFavoriteError>> {
        return flow {
            // No filtering or validation happens here, so the input goes to the repository exactly
            // as given.
            val result: Result<CloudFavoriteResponseModel, CloudFavoriteRepositoryError> = repository.deleteFavorite(input)
            emit(result)
        }.map {
            when (it) {
                is Ok -> it
                is Err -> {
                    when (val error = it.error) {
                        is CloudFavoriteRepositoryError.ConnectionError -> {
                            Timber.e(error.stackTraceToString())
                            Err(CloudFavoriteError.ConnectionError)
                        }
                        else -> {
                            Timber.e(error.toString())
                            Err(CloudFavoriteError.UnexpectedResponseError(error.toString()))
                        }
                    }
                }
            }
        }
    }
}
