/*
 * Wraps the repository's favorite lookup for a String input in a cold flow that emits exactly one
 * result. Ok results, holding the favorite list, pass through unchanged. Errors are translated as
 * in the add interactor: connection failures become ConnectionError and anything else becomes
 * UnexpectedResponseError with the error's text.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class CloudFavoriteGetInteractor @Inject constructor(
    private val repository: CloudFavoriteRepository
) : CloudFavoriteGetUsecase() {


    override suspend fun execute(
        input: String
    ) = flow {
        emit(this@CloudFavoriteGetInteractor.repository.getFavorite(input))
    }.map { result ->
        when (result) {
            is Ok -> result
            is Err -> {
                Err(
                    when (val error = result.error) {
                        is CloudFavoriteRepositoryError.ConnectionError -> {
                            // ConnectionError is a fieldless object, so this log line is the only
                            // place the stack trace is kept.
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
