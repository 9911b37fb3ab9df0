/*
 * Gets an integer count for a home group from the cloud favorite repository and maps repository
 * failures to this use case's error types. Each collection of the returned flow emits one result.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.total_users_registering_favorite_get

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class TotalUsersRegisteringFavoriteGetInteractor @Inject constructor(
    private val cloudFavoriteRepository: CloudFavoriteRepository,
) : TotalUsersRegisteringFavoriteGetUsecase() {

    override suspend fun execute(
        input: HomeGroupId
    ): Flow<Result<Int, TotalUsersRegisteringFavoriteGetError>> {

        // The request is made lazily inside the flow builder, so it runs only when the flow is
        // collected, once per collector.
        return flow {
            emit(cloudFavoriteRepository.getTotalUsersRegisteringFavorite(input))
        }.map { result ->
            when (result) {
                is Ok -> result
                is Err -> {
                    // Connection errors pass through without detail, request errors become logic
                    // errors that keep their message, and any other repository error becomes an
                    // unexpected error built from its string form.
                    val error = when (val repositoryError = result.error) {
                        is CloudFavoriteRepositoryError.ConnectionError -> TotalUsersRegisteringFavoriteGetError.ConnectionError
                        is CloudFavoriteRepositoryError.RequestError -> TotalUsersRegisteringFavoriteGetError.LogicError(
                            repositoryError.message
                        )
                        else -> TotalUsersRegisteringFavoriteGetError.UnexpectedError(repositoryError.toString())
                    }
                    Err(error)
                }
            }
        }
    }
}
