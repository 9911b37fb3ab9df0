/*
 * Fetches recommended homes on the I/O dispatcher and returns them as a Result. No request is sent
 * without a connection. A 2xx body's groups are mapped with translate, and every other outcome
 * becomes a RecommendedHomeRepositoryError tagged with the query's recommend type.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeGetQuery
import com.calralix.myhome.rent.domain.models.home_detail.RecommendedHomeModel
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.RecommendedHomeRepository
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.RecommendedHomeRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_detail.api.RecommendedHomeAPI
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * おすすめ物件のDataStore
 */
class RecommendedHomeDataStore @Inject constructor(
    private val api: RecommendedHomeAPI,
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : RecommendedHomeRepository {

    override suspend fun fetchRecommendedHome(
        query: RecommendedHomeGetQuery,
    ): Result<List<RecommendedHomeModel>, RecommendedHomeRepositoryError> = withContext(ioDispatcher) {
        if (!NetworkCommon.isConnected(context)) {
            Timber.w("ネットワークに接続していません")
            return@withContext Err(RecommendedHomeRepositoryError.ConnectionError)
        }
        // A null recommendType is tagged as an empty string in every error below.
        val type = query.recommendType.orEmpty()
        try {
            // with(query) passes the query's properties by position, so this order must match
            // RecommendedHomeAPI's parameter list.
            val response = with(query) {
                api.fetchRecommendedHome(
                    recommendPsid, recommendGroupId, recommendShopId, recommendType,
                    excludePropertyIdString, excludePsidString, n, DEVICE,
                )
            }
            val code = response.code()
            val message = response.message()
            // Branch order decides the error. 400 and 404 are tested before the 4xx range, so 404
            // gives NotFoundError, 403 gives RequestError and 503 gives ResponseError. A non-2xx
            // code outside 400..599, such as 304, gives UnexpectedResponseError.
            when {
                // A 2xx response with a null body becomes ResponseError carrying the 2xx code.
                response.isSuccessful -> response.body()?.let { body ->
                    Ok(body.groups.map { it.translate() })
                } ?: Err(RecommendedHomeRepositoryError.ResponseError(type, code, message))
                code == 400 -> Err(RecommendedHomeRepositoryError.BadRequestError(type, code, message))
                code == 404 -> Err(RecommendedHomeRepositoryError.NotFoundError(type, code, message))
                code in 400..499 -> Err(RecommendedHomeRepositoryError.RequestError(type, code, message))
                code in 500..599 -> Err(RecommendedHomeRepositoryError.ResponseError(type, code, message))
                else -> Err(RecommendedHomeRepositoryError.UnexpectedResponseError(type, HttpException(response)))
            }
        } catch (e: Exception) {
            // Any exception from the request or from mapping the body, including I/O failures,
            // becomes UnexpectedResponseError holding that exception.
            Timber.e("おすすめ物件の取得に失敗: %s", e.toString())
            Err(RecommendedHomeRepositoryError.UnexpectedResponseError(type, e))
        }
    }

    companion object {
        private const val DEVICE = "android"
    }
}
