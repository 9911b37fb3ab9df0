/*
 * Syncs the user's rental favorites with a remote bookmark service and reads favorite counts,
 * returning every outcome as a Result instead of throwing. Each repository method switches to
 * ioDispatcher, checks connectivity with NetworkCommon.isConnected, and returns ConnectionError
 * when offline. It then calls UserapiClient, or TotalUsersRegisteringFavoriteAPI for counts, and
 * turns any thrown exception into UnexpectedResponseError. addFavorite, deleteFavorite and
 * mergeFavorite check for empty input before the connectivity check, so an empty request succeeds
 * even offline. The class keeps no mutable state of its own, only its injected collaborators.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import android.content.Context
import com.amazonaws.mobileconnectors.apigateway.ApiClientException
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteAttentionNotifiableSetRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoListModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteHomeInfoRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteMergeRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteRequestParamModel
import com.calralix.myhome.rent.domain.models.favorite.cloud.CloudFavoriteResponseModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.CloudFavoriteRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClient
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.AttentionBookmarkSettingRequest
import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.model.BookmarkUpdateRequest
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

/**
 * The client and context are internal rather than private, so other code in the same module can
 * reach them.
 */
class CloudFavoriteDataStore @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val client: UserapiClient,
    private val totalUsersRegisteringFavoriteAPI: TotalUsersRegisteringFavoriteAPI,
    private val ioDispatcher: CoroutineDispatcher,
) : CloudFavoriteRepository {

    /**
     * Secondary constructor that fixes the dispatcher to Dispatchers.IO; the primary constructor
     * accepts any CoroutineDispatcher instead.
     */
    constructor(
        @ApplicationContext context: Context,
        client: UserapiClient,
        totalUsersRegisteringFavoriteAPI: TotalUsersRegisteringFavoriteAPI,
    ) : this(context, client, totalUsersRegisteringFavoriteAPI, Dispatchers.IO)

    /**
     * Posts one bookmark per favorite, one after another, tagged with the "rent" category. If any
     * post throws, the loop stops and the method returns an error, but posts already sent are not
     * undone here.
     */
    override suspend fun addFavorite(
        requestParam: CloudFavoriteRequestParamModel,
    ): Result<CloudFavoriteResponseModel, CloudFavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            // This check comes before the network check, so an empty list returns Ok with an empty
            // list even with no connection.
            if (requestParam.favorites.isEmpty()) {
                Timber.i("お気に入り物件数が0件なのでdynamoDBへの追加は実施しません")
                return@withContext Ok(CloudFavoriteResponseModel(emptyList()))
            }

            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(CloudFavoriteRepositoryError.ConnectionError)
            }

            try {
                requestParam.favorites.forEach { favorite ->
                    client.userBookmarkPost(
                        requestParam.account.id,
                        BookmarkUpdateRequest().apply {
                            psid = favorite.psid
                            groupId = favorite.groupId
                            // Every favorite in a request shares the same registration type, app
                            // version and developer flag; only psid and groupId vary per item.
                            registrationType = requestParam.registrationType.value
                            // With appVersion "3.2.0", the user agent ends in "/3.2.0".
                            userAgent = "NiftyAppMobile/${requestParam.appVersion}"
                            // The request field is numeric, so the Boolean is sent as 1 for true
                            // and 0 for false.
                            isDeveloper = if (requestParam.isDeveloper) 1 else 0
                        },
                        "rent",
                    )
                }

                // The result echoes the request's favorites, not data returned by the server.
                Ok(CloudFavoriteResponseModel(requestParam.favorites))
            } catch (e: Exception) {
                Timber.e("dynamoDBへのお気に入り物件情報保存に失敗: %s", e.toString())
                Err(CloudFavoriteRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Deletes bookmarks one by one, using only each favorite's psid and the account id; groupId is
     * not sent. A failure partway stops the loop and leaves earlier deletions in place.
     */
    override suspend fun deleteFavorite(
        requestParam: CloudFavoriteRequestParamModel,
    ): Result<CloudFavoriteResponseModel, CloudFavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            if (requestParam.favorites.isEmpty()) {
                Timber.i("お気に入り物件数が0件なのでdynamoDBからの削除は実施しません")
                return@withContext Ok(CloudFavoriteResponseModel(emptyList()))
            }

            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(CloudFavoriteRepositoryError.ConnectionError)
            }

            try {
                requestParam.favorites.forEach { favorite ->
                    client.userBookmarkDelete(favorite.psid, requestParam.account.id)
                }

                Ok(CloudFavoriteResponseModel(requestParam.favorites))
            } catch (e: Exception) {
                Timber.e("dynamoDBからのお気に入り物件情報削除に失敗: %s", e.toString())
                Err(CloudFavoriteRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Fetches all "rent" bookmarks for the given id and maps each one to a FavoriteModel.
     */
    override suspend fun getFavorite(
        cognitoId: String,
    ): Result<List<FavoriteModel>, CloudFavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(CloudFavoriteRepositoryError.ConnectionError)
            }

            try {
                // The bookmark response carries only psid and groupId, so keepPropertyKey is
                // filled with an empty string.
                Ok(
                    client.userBookmarkGet(cognitoId, "rent")
                        .bookmarks
                        .map { FavoriteModel(psid = it.psid, groupId = it.groupId, keepPropertyKey = "") },
                )
            } catch (e: Exception) {
                Timber.e("dynamoDBからのお気に入り物件一覧取得に失敗: %s", e.toString())
                Err(CloudFavoriteRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Applies a batch of additions and deletions in a single call and returns Unit on success.
     */
    override suspend fun mergeFavorite(
        requestParam: CloudFavoriteMergeRequestParamModel,
    ): Result<Unit, CloudFavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            // The method skips work only when both lists are empty; one non-empty list is enough
            // to proceed.
            if (requestParam.favoritesForAdd.isEmpty() && requestParam.psidsForDelete.isEmpty()) {
                Timber.i("dynamoDBへのマージは実施しません")
                return@withContext Ok(Unit)
            }

            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(CloudFavoriteRepositoryError.ConnectionError)
            }

            try {
                // All additions are sent before any deletion, so an exception during the additions
                // means none of the deletions are sent.
                requestParam.favoritesForAdd.forEach { favorite ->
                    client.userBookmarkPost(
                        requestParam.account.id,
                        BookmarkUpdateRequest().apply {
                            psid = favorite.psid
                            groupId = favorite.groupId
                            registrationType = requestParam.registrationType.value
                            userAgent = "NiftyAppMobile/${requestParam.appVersion}"
                            isDeveloper = if (requestParam.isDeveloper) 1 else 0
                        },
                        "rent",
                    )
                }

                requestParam.psidsForDelete.forEach { psid ->
                    client.userBookmarkDelete(psid, requestParam.account.id)
                }

                Ok(Unit)
            } catch (e: Exception) {
                Timber.e("dynamoDBへのお気に入り物件情報マージに失敗: %s", e.toString())
                Err(CloudFavoriteRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Unlike the other methods, this one uses a response object with a status code, so it can
     * report request and server errors separately.
     */
    override suspend fun getTotalUsersRegisteringFavorite(homeGroupId: HomeGroupId): Result<Int, CloudFavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(CloudFavoriteRepositoryError.ConnectionError)
            }

            try {
                val response = totalUsersRegisteringFavoriteAPI.getTotalUsersRegisteringFavorite(homeGroupId.value)
                // The status code picks the error type: 404 gives RequestError, 503 gives
                // ResponseError, and 302 falls to the else branch.
                when (response.code()) {
                    in 200..299 -> {
                        // A 2xx reply still fails with ResponseError, carrying the same code and
                        // message, when the body or its count field is null.
                        response.body()
                            ?.totalUsersRegisteringFavorite
                            ?.let { Ok(it) }
                            ?: Err(
                                CloudFavoriteRepositoryError.ResponseError(
                                    response.code(),
                                    response.message(),
                                ),
                            )
                    }

                    in 400..499 -> {
                        Timber.e("物件をお気に入りしているユーザー数の取得に失敗 RequestError")
                        Err(CloudFavoriteRepositoryError.RequestError(response.code(), response.message()))
                    }

                    in 500..599 -> {
                        Timber.e("物件をお気に入りしているユーザー数の取得に失敗 ResponseError")
                        Err(CloudFavoriteRepositoryError.ResponseError(response.code(), response.message()))
                    }

                    else -> {
                        Timber.e("物件をお気に入りしているユーザー数の取得に失敗 UnexpectedResponseError")
                        // Codes outside 200..599 are wrapped in an HttpException built from the
                        // response, so the caller still gets the status details.
                        Err(CloudFavoriteRepositoryError.UnexpectedResponseError(HttpException(response)))
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the call itself, such as I/O failures, are not logged here,
                // unlike in the bookmark methods.
                Err(CloudFavoriteRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Fetches one page of the user's favorite homes and lets BookmarksConverter build the Result.
     */
    override suspend fun getMyFavoriteHomes(requestParam: FavoriteHomeInfoRequestParamModel): Result<FavoriteHomeInfoListModel, CloudFavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(CloudFavoriteRepositoryError.ConnectionError)
            }
            // Logs the whole request parameter at debug level before the call.
            Timber.d("お気に入り情報取得開始 param:$requestParam")

            try {
                // Sort keys are joined with commas, so [1, 3] is sent as "1,3". perPage and page
                // are sent as strings, and the fifth argument is always an empty string.
                val response = client.userBookmarkListGet(
                    requestParam.userId,
                    "rent",
                    requestParam.sort.joinToString(",") { it.toString() },
                    requestParam.target,
                    "",
                    requestParam.perPage.toString(),
                    requestParam.page.toString(),
                )
                // The converter returns a Result itself. A null response makes !! throw a
                // NullPointerException, which the generic catch turns into
                // UnexpectedResponseError.
                BookmarksConverter().translateToFavoriteListModel(response!!)
            } catch (e: ApiClientException) {
                Err(CloudFavoriteRepositoryError.UnexpectedResponseError(e))
            } catch (e: Exception) {
                Err(CloudFavoriteRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Stores a per-group setting that turns attention notifications for a favorite on or off.
     */
    override suspend fun setFavoriteAttentionNotifiableSetting(
        query: FavoriteAttentionNotifiableSetRequestParamModel,
    ): Result<Unit, CloudFavoriteRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(CloudFavoriteRepositoryError.ConnectionError)
            }
            try {
                client.userBookmarkAttentionBookmarkSettingPost(
                    query.user.id,
                    AttentionBookmarkSettingRequest().apply {
                        groupId = query.groupId
                        // Sent as 1 when notifications are suppressed and 0 when they are allowed.
                        suppressAttentionBookmark = if (query.suppressAttentionBookmark) 1 else 0
                    },
                )
                Ok(Unit)
            } catch (e: Exception) {
                Err(CloudFavoriteRepositoryError.UnexpectedResponseError(e))
            }
        }
    }
}
