/*
 * Turns the repository's add call into a one-shot flow for the use case. It emits one repository
 * result, then rewrites any error as a CloudFavoriteError so callers see only domain errors. Ok
 * results pass through unchanged. A connection failure becomes ConnectionError, and every other
 * repository error becomes UnexpectedResponseError carrying that error's text.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class CloudFavoriteAddInteractor @Inject constructor(
    private val repository: CloudFavoriteRepository
) : CloudFavoriteAddUsecase() {


    override suspend fun execute(
        input: CloudFavoriteRequestParamModel
    ) = flow {
        // Flow builders are cold, so the repository is called only when the flow is collected, and
        // again on each new collection.
        emit(this@CloudFavoriteAddInteractor.repository.addFavorite(input))
    }.map { result ->
        when (result) {
            is Ok -> result
            is Err -> {
                Err(
                    when (val error = result.error) {
                        is CloudFavoriteRepositoryError.ConnectionError -> {
                            Timber.e(error.stackTraceToString())
                            CloudFavoriteError.ConnectionError
                        }

                        else -> {
                            Timber.e(error.toString())
                            CloudFavoriteError.UnexpectedResponseError(error.toString())
                        }
                    }
                )
            }
        }
    }
}
