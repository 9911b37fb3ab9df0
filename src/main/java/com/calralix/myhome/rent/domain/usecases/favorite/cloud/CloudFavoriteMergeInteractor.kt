/*
 * Finds the locally stored favorites that the cloud store lacks and sends them to the repository
 * as an add-only merge request. It then reshapes the repository's result for callers. execute
 * returns a cold flow, so the filtering and the single mergeFavorite call run only when the flow
 * is collected, and the flow emits exactly one Result.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.cloud

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteMergeModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteMergeRequestParamModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * Pushes local favorites to the cloud store. It only adds, because psidsForDelete is always
 * empty.
 */
class CloudFavoriteMergeInteractor @Inject constructor(
    private val repository: CloudFavoriteRepository
) : CloudFavoriteMergeUsecase() {

    override suspend fun execute(
        input: CloudFavoriteMergeModel
    ): Flow<Result<Unit, CloudFavoriteError>> {
        return flow {
            // ローカルDBにあってDynamoDBにないお気に入りだけを送る
            val favoritesInLocalDbButNotInDynamoDb = input.favoritesInLocalDb.filter { favorite ->
                !input.psidsInDynamoDb.contains(favorite.psid)
            }
            // Matching is by psid only: with local psids A, B, C and cloud psids B, only A and C
            // go into favoritesForAdd. An empty result still reaches the repository as a request.
            val requestParamModel = CloudFavoriteMergeRequestParamModel(
                account = input.account,
                favoritesForAdd = favoritesInLocalDbButNotInDynamoDb,
                psidsForDelete = emptyList(),
                registrationType = input.registrationType,
                appVersion = input.appVersion,
                isDeveloper = input.isDeveloper
            )

            // An exception thrown here is not caught inside this flow and reaches the collector
            // unchanged.
            val result = repository.mergeFavorite(requestParamModel)
            emit(result)
        }.map {
            when (it) {
                is Ok -> it
                is Err -> {
                    // Every error is logged first. ConnectionError then becomes a bare
                    // CloudFavoriteError.ConnectionError, and any other repository error becomes
                    // UnexpectedResponseError carrying the error's toString text.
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
