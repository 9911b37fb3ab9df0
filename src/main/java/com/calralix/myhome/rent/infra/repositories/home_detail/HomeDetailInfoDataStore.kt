/*
 * Fetches a home's detail info from a URL and turns every outcome into a Result instead of
 * throwing. fetchHomeDetailInfo runs on ioDispatcher and checks connectivity first. It then calls
 * HomeDetailInfoAPI and maps the HTTP status to a HomeDetailInfoRepositoryError. The text of a
 * successful body goes to parseBody, which reads either a "response" object through Gson or an
 * "error" message. Failures are logged with Timber before Err is returned.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.gson.Gson
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.HomeDetailInfoRepository
import com.calralix.myhome.rent.domain.usecases.home_detail.repository_interfaces.HomeDetailInfoRepositoryError
import com.calralix.myhome.rent.infra.repositories.home_detail.api.HomeDetailInfoAPI
import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

class HomeDetailInfoDataStore @Inject constructor(
    private val api: HomeDetailInfoAPI,
    @param:ApplicationContext
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : HomeDetailInfoRepository {

    companion object {
        /**
         * Indent width used only when pretty-printing JSON for debug logs.
         */
        private const val JSON_INDENT_SIZE = 4
    }

    /**
     * When offline it returns ConnectionError without calling the API. A successful response's
     * body is parsed. 4xx maps to RequestError, and 5xx or a missing body maps to ResponseError.
     * Any other status, or any thrown exception, becomes UnexpectedResponseError.
     */
    override suspend fun fetchHomeDetailInfo(url: String): Result<HomeDetailInfo, HomeDetailInfoRepositoryError> {
        // The connectivity check, the network call and the body read all run on ioDispatcher,
        // whatever dispatcher the caller is on.
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(HomeDetailInfoRepositoryError.ConnectionError)
            }

            try {
                val response = api.fetchHomeDetailInfo(url)
                // Code and message are read before branching so that each error below can carry
                // them.
                val statusCode = response.code()
                val statusMessage = response.message()

                if (response.isSuccessful) {
                    val responseBody = response.body()
                    if (responseBody != null) {
                        return@withContext parseBody(responseBody.string())
                    } else {
                        // A successful status with no body is reported as a ResponseError carrying
                        // that status, not as a parse failure.
                        Timber.e("物件詳細情報の取得に失敗 ResponseBodyが存在しない")
                        return@withContext Err(
                            HomeDetailInfoRepositoryError.ResponseError(
                                code = statusCode,
                                message = statusMessage
                            )
                        )
                    }
                } else {
                    // Reached only when isSuccessful is false. For example, 404 gives RequestError
                    // and 503 gives ResponseError. A code outside both ranges, such as 302, falls
                    // to else.
                    when (statusCode) {
                        in 400..499 -> {
                            Timber.e("物件詳細情報の取得に失敗 Status Code : %d", statusCode)
                            return@withContext Err(
                                HomeDetailInfoRepositoryError.RequestError(
                                    code = statusCode,
                                    message = statusMessage
                                )
                            )
                        }
                        in 500..599 -> {
                            Timber.e("物件詳細情報の取得に失敗 Status Code : %d", statusCode)
                            return@withContext Err(
                                HomeDetailInfoRepositoryError.ResponseError(
                                    code = statusCode,
                                    message = statusMessage
                                )
                            )
                        }
                        else -> {
                            Timber.e("物件詳細情報の取得に失敗: %s", statusMessage)
                            return@withContext Err(
                                HomeDetailInfoRepositoryError.UnexpectedResponseError(Exception(statusMessage))
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches anything thrown by the API call or by reading the body string, and wraps
                // the exception itself.
                Timber.e("物件詳細情報の取得に失敗: %s", e.toString())
                return@withContext Err(
                    HomeDetailInfoRepositoryError.UnexpectedResponseError(e = e)
                )
            }
        }
    }

    /**
     * Expects either {"response": {...}} or {"error": {"message": ...}}. Any JSON exception,
     * including a missing "error" key or a non-object "response", drops to the catch, which judges
     * the raw text instead.
     */
    private fun parseBody(responseBody: String): Result<HomeDetailInfo, HomeDetailInfoRepositoryError> {
        return try {
            val jsonObject = JSONObject(responseBody)
            if (jsonObject.has("response")) {
                val jsonRes = jsonObject.getJSONObject("response")
                // The nested object is serialised back to a string so that Gson can map it onto
                // HomeDetailInfo.
                val homeDetailInfo = Gson().fromJson(jsonRes.toString(), HomeDetailInfo::class.java)

                Timber.d("物件詳細Json :%s", jsonRes.toString(JSON_INDENT_SIZE))

                return Ok(homeDetailInfo)
            } else {
                val error =  jsonObject.getJSONObject("error")
                val message = error.getString("message")

                Timber.d("物件詳細Json :%s", jsonObject.toString(JSON_INDENT_SIZE))

                return when {
                    // Matching here is by substring. So "NotFoundError: 12" and a message
                    // containing the Japanese end-of-listing phrase both become NotFoundError.
                    message.contains("NotFoundError") || message.contains("掲載期間が終了") -> {
                        Timber.d("物件詳細：NotFoundError")
                        Err(HomeDetailInfoRepositoryError.NotFoundError(message = message))
                    }
                    // SystemError needs an exact match, so "SystemError: timeout" falls through to
                    // UnexpectedResponseError.
                    message == "SystemError" -> {
                        Timber.d("物件詳細：SystemError")
                        Err(HomeDetailInfoRepositoryError.SystemError(message))
                    }
                    else -> {
                        Timber.d("物件詳細：UnexpectedError")
                        Err(HomeDetailInfoRepositoryError.UnexpectedResponseError(Exception(message)))
                    }
                }

            }
        } catch (e: Exception) {
            Timber.e("物件詳細Jsonのパースエラーが発生 $e")
            // A body that is not JSON at all, such as the bare text NotFoundError, still yields
            // NotFoundError. Any other unparsable body is wrapped as the exception's message.
            if (responseBody == "NotFoundError") {
                return Err(
                    HomeDetailInfoRepositoryError.NotFoundError(responseBody)
                )
            } else {
                return Err(
                    HomeDetailInfoRepositoryError.UnexpectedResponseError(Exception(responseBody))
                )
            }
        }
    }
}
