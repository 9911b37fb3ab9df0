/*
 * Sets the favorite attention-notifiable setting through the cloud repository and returns a cold
 * Flow that emits one Result each time it is collected. Success passes through unchanged.
 * Repository failures are translated so that callers see only FavoriteAttentionNotifiableError.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteAttentionNotifiableSetRequestParamModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FavoriteAttentionNotifiableSetInteractor(
    private val repository: CloudFavoriteRepository
) : FavoriteAttentionNotifiableSetUsecase() {

    override suspend fun execute(
        input: FavoriteAttentionNotifiableSetRequestParamModel
    ): Flow<Result<Unit, FavoriteAttentionNotifiableError>> = flow {

        emit(
            when (val result: Result<Unit, CloudFavoriteRepositoryError> = repository.setFavoriteAttentionNotifiableSetting(query = input)) {
                is Ok -> result
                is Err -> {
                    // Connection failures get a fixed message. Request errors keep the
                    // repository's message and become LogicError. Any other error becomes
                    // UnexpectedError, with a fixed text used when its message is null.
                    Err(
                        when (val e = result.error) {
                            is CloudFavoriteRepositoryError.ConnectionError -> FavoriteAttentionNotifiableError.ConnectionError(message = "Connection Error")
                            is CloudFavoriteRepositoryError.RequestError -> FavoriteAttentionNotifiableError.LogicError(message = e.message)
                            else -> FavoriteAttentionNotifiableError.UnexpectedError(message = e.message ?: "Unexpected Error")
                        }
                    )
                }
            }
        )
    }
}
