/*
 * Declares the remote favorite operations, all suspending and all returning a kotlin-result Result
 * whose error side is CloudFavoriteRepositoryError. Failures therefore come back as values the
 * caller must match, rather than being thrown.
 */
package com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteAttentionNotifiableSetRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoListModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteMergeRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId

interface CloudFavoriteRepository {

    /**
     * Adding and deleting take the same request model and return the same response model, so one
     * built parameter can serve either direction.
     */
    suspend fun addFavorite(requestParam: CloudFavoriteRequestParamModel): Result<CloudFavoriteResponseModel, CloudFavoriteRepositoryError>
    /**
     * Lookup is keyed only by the cognitoId string and yields FavoriteModel items, the same model
     * that the local cache and FavoriteRepository hold.
     */
    suspend fun getFavorite(cognitoId: String): Result<List<FavoriteModel>, CloudFavoriteRepositoryError>
    suspend fun deleteFavorite(requestParam: CloudFavoriteRequestParamModel): Result<CloudFavoriteResponseModel, CloudFavoriteRepositoryError>
    /**
     * Merge and the notification setting succeed with Unit, so a caller learns only success or the
     * error case.
     */
    suspend fun mergeFavorite(requestParam: CloudFavoriteMergeRequestParamModel): Result<Unit, CloudFavoriteRepositoryError>
    suspend fun setFavoriteAttentionNotifiableSetting(query: FavoriteAttentionNotifiableSetRequestParamModel): Result<Unit, CloudFavoriteRepositoryError>

    suspend fun getMyFavoriteHomes(requestParam: FavoriteHomeInfoRequestParamModel): Result<FavoriteHomeInfoListModel, CloudFavoriteRepositoryError>

    /**
     * Yields a bare Int count for one HomeGroupId; on failure the Err carries the error instead of
     * a count.
     */
    suspend fun getTotalUsersRegisteringFavorite(homeGroupId: HomeGroupId): Result<Int, CloudFavoriteRepositoryError>
}
