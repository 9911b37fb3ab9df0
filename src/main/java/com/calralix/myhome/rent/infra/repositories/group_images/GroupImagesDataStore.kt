/*
 * Adapts the GroupImagesAPI Retrofit calls to the GroupImagesRepository contract, turning each
 * HTTP outcome into a Result of domain models or a GroupImagesRepositoryError. Both suspend
 * methods switch to the injected dispatcher and skip the API call when NetworkCommon reports no
 * connection. They then sort the Response by status: a 2xx with a body is translated, a 2xx
 * without a body or a 5xx becomes ResponseError, a 4xx becomes RequestError, and any other status
 * or thrown exception becomes UnexpectedResponseError. Every failure path logs through Timber
 * before returning. The dispatcher defaults to Dispatchers.IO and can be replaced by the caller,
 * for example with a test dispatcher.
 */
package com.calralix.myhome.rent.infra.repositories.group_images

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaRequestParam
import com.calralix.myhome.rent.domain.usecases.group_images.repository_interfaces.GroupImagesRepository
import com.calralix.myhome.rent.domain.usecases.group_images.repository_interfaces.GroupImagesRepositoryError
import com.calralix.myhome.rent.infra.repositories.group_images.api.GroupImagesAPI
import com.calralix.myhome.rent.infra.repositories.group_images.entities.GroupImagesEntity
import com.calralix.myhome.rent.infra.repositories.group_images.entities.MediaCategoryEntity
import com.calralix.myhome.rent.net.NetworkCommon
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber

/**
 * 画像まとめ
 */
class GroupImagesDataStore(
    private val api: GroupImagesAPI,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : GroupImagesRepository {
    /**
     * 画像まとめの取得
     */
    override suspend fun fetchGroupImages(queryItems: HomeMediaRequestParam): Result<Pair<List<HomeMediaModel>, Boolean>, GroupImagesRepositoryError>  =
        withContext(ioDispatcher) {
            // This check runs before the try block, so when offline no request is made and the
            // caller gets ConnectionError rather than an exception-derived error.
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(GroupImagesRepositoryError.ConnectionError)
            }
            var response: Response<GroupImagesEntity>? = null
            try {
                // A non-null groupId selects the paged group query with page and limit; when
                // groupId is null the elvis falls back to a query by psids alone, and page and
                // limit are not sent.
                response = queryItems.groupId?.let {
                    api.fetchGroupImages(
                        it,
                        queryItems.page,
                        queryItems.limit
                    )
                }
                    ?: api.fetchGroupImages(psids = queryItems.psids)
                val responseCode = response.code()
                val responseMessage = response.message()

                // isSuccessful covers 200..299; a success whose body is null, such as a 204, is
                // reported as ResponseError carrying that success code and message.
                if(response.isSuccessful) {
                    response.body()?.let {
                        // translate() on the entity yields the Pair of media models and Boolean
                        // that this method returns.
                        return@withContext Ok(it.translate())

                    } ?: run {
                        Timber.e("画像まとめ情報の取得に失敗 ResponseBodyが存在しない")
                        return@withContext Err(GroupImagesRepositoryError.ResponseError(responseCode, responseMessage))
                    }
                }

                // Only statuses outside 2xx reach here; for example 404 maps to RequestError(404,
                // message) and 503 to ResponseError(503, message).
                when(responseCode) {
                    in 400..499 -> {
                        Timber.e("画像まとめ情報の取得に失敗 Status Code : %d", response.code())
                        return@withContext Err(GroupImagesRepositoryError.RequestError(responseCode, responseMessage))
                    }
                    in 500..599 -> {
                        Timber.e("画像まとめ情報の取得に失敗 Status Code : %d", response.code())
                        return@withContext Err(GroupImagesRepositoryError.ResponseError(responseCode, responseMessage))
                    }
                }
                // Statuses outside 4xx and 5xx, such as 304, fall through the when and are wrapped
                // in an HttpException so the caller keeps the raw response details.
                val httpError = HttpException(response)
                Timber.e("画像まとめ情報の取得に失敗: %s", httpError)
                return@withContext Err(GroupImagesRepositoryError.UnexpectedResponseError(httpError))
            } catch (exception: Exception) {
                // Any exception thrown inside the try, including by the API call or by
                // translate(), is caught here and returned as UnexpectedResponseError instead of
                // propagating.
                Timber.e("画像まとめ情報の取得に失敗: %s", exception.toString())
                return@withContext Err(GroupImagesRepositoryError.UnexpectedResponseError(e = exception))
            }
        }

    /**
     * カテゴリーの取得
     */
    override suspend fun fetchHomeMediaCategories(): Result<List<HomeImageCategoryModel>, GroupImagesRepositoryError>  =
        withContext(ioDispatcher) {
            // The same offline guard and status mapping as fetchGroupImages apply here, to the
            // category list endpoint, which takes no parameters.
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(GroupImagesRepositoryError.ConnectionError)
            }
            var response: Response<List<MediaCategoryEntity>>? = null
            try {
                response = api.fetchGroupImagesCategory()
                val responseCode = response.code()
                val responseMessage = response.message()

                if(response.isSuccessful) {
                    response.body()?.let {
                        // Each MediaCategoryEntity is translated in order; an empty body list
                        // yields Ok with an empty list, not an error.
                        val ret = it.map { entity -> entity.translate() }
                        return@withContext Ok(ret)
                    } ?: run {
                        Timber.e("カテゴリーの取得に失敗 ResponseBodyが存在しない")
                        return@withContext Err(GroupImagesRepositoryError.ResponseError(responseCode, responseMessage))
                    }
                }

                when(responseCode) {
                    in 400..499 -> {
                        Timber.e("カテゴリーの取得に失敗 Status Code : %d", response.code())
                        return@withContext Err(GroupImagesRepositoryError.RequestError(responseCode, responseMessage))
                    }
                    in 500..599 -> {
                        Timber.e("カテゴリーの取得に失敗 Status Code : %d", response.code())
                        return@withContext Err(GroupImagesRepositoryError.ResponseError(responseCode, responseMessage))
                    }
                }
                val httpError = HttpException(response)
                Timber.e("カテゴリーの取得に失敗: %s", httpError)
                return@withContext Err(GroupImagesRepositoryError.UnexpectedResponseError(httpError))
            } catch (exception: Exception) {
                Timber.e("カテゴリーの取得に失敗: %s", exception.toString())
                return@withContext Err(GroupImagesRepositoryError.UnexpectedResponseError(e = exception))
            }
        }
}
