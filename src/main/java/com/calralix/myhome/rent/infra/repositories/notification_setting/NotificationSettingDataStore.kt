/*
 * Sends FCM token register and unregister requests through NotificationSettingAPI and returns each
 * outcome to NotificationSettingRepository callers as a Result. Both methods run on ioDispatcher
 * and take the same path. They check connectivity first, then call the API, then map the status
 * code to Ok(Unit) or a NotificationSettingRepositoryError. No state is kept between calls, so
 * they can be called in any order.
 */
package com.calralix.myhome.rent.infra.repositories.notification_setting

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.RegisterFCMTokenRequestParam
import com.calralix.myhome.rent.domain.models.UnregisterFCMTokenRequestParam
import com.calralix.myhome.rent.infra.repositories.notification_setting.api.NotificationSettingAPI
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * ioDispatcher defaults to Dispatchers.IO; passing another dispatcher changes where both requests
 * run.
 */
class NotificationSettingDataStore @Inject constructor(
    private val notificationSettingAPI: NotificationSettingAPI,
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): NotificationSettingRepository {
    /**
     * Exceptions thrown by the API call come back as Err instead of propagating to the caller.
     */
    override suspend fun registerToken(param: RegisterFCMTokenRequestParam): Result<Unit, NotificationSettingRepositoryError> = withContext(ioDispatcher) {
        // When offline, this returns NetworkError without calling the API.
        if (!NetworkCommon.isConnected(context)) {
            Timber.w("ネットワークに接続していません")
            return@withContext Err(NotificationSettingRepositoryError.NetworkError)
        }

        Timber.d("Request Body : %s", param)
        return@withContext try {
            val response = notificationSettingAPI.registerToken(param)
            // A 404 gives RequestError(404, message), a 503 gives ServerResponseError(503,
            // message), and any code outside 200 to 599, such as 304, goes to the else branch.
            when(response.code()) {
                in 200..299 -> {
                    Timber.i("FCMトークンの登録に成功")
                    Ok(Unit)
                }
                in 400..499 -> {
                    Timber.e("FCMトークンの登録に失敗 Status Code : %d", response.code())
                    Err(NotificationSettingRepositoryError.RequestError(response.code(), response.message()))
                }
                in 500..599 -> {
                    Timber.e("FCMトークンの登録に失敗 Status Code : %d", response.code())
                    Err(NotificationSettingRepositoryError.ServerResponseError(response.code(), response.message()))
                }
                else -> {
                    // Wrapping the response in HttpException gives an unexpected code the same
                    // UnexpectedResponseError type used for thrown exceptions.
                    Timber.e("FCMトークンの登録に失敗: %s", HttpException(response))
                    Err(NotificationSettingRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            }
        } catch (e: Exception) {
            // Any exception thrown during the call, such as an I/O failure, is wrapped in
            // UnexpectedResponseError.
            Timber.e("FCMトークンの登録に失敗: %s", e.toString())
            Err(NotificationSettingRepositoryError.UnexpectedResponseError(e))
        }
    }

    /**
     * Follows registerToken step for step against the unregister endpoint, with the same
     * range-to-error mapping.
     */
    override suspend fun unregisterToken(param: UnregisterFCMTokenRequestParam): Result<Unit, NotificationSettingRepositoryError> = withContext(ioDispatcher) {
        if (!NetworkCommon.isConnected(context)) {
            Timber.w("ネットワークに接続していません")
            return@withContext Err(NotificationSettingRepositoryError.NetworkError)
        }

        Timber.d("Request Body : %s", param)
        return@withContext try {
            val response = notificationSettingAPI.unregisterToken(param)
            when(response.code()) {
                in 200..299 -> {
                    Timber.i("FCMトークンの登録解除に成功")
                    Ok(Unit)
                }
                in 400..499 -> {
                    Timber.e("FCMトークンの登録解除に失敗 Status Code : %d", response.code())
                    Err(NotificationSettingRepositoryError.RequestError(response.code(), response.message()))
                }
                in 500..599 -> {
                    Timber.e("FCMトークンの登録解除に失敗 Status Code : %d", response.code())
                    Err(NotificationSettingRepositoryError.ServerResponseError(response.code(), response.message()))
                }
                else -> {
                    Timber.e("FCMトークンの登録解除に失敗: %s", HttpException(response))
                    Err(NotificationSettingRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            }
        } catch (e: Exception) {
            Timber.e("FCMトークンの登録に失敗: %s", e.toString())
            Err(NotificationSettingRepositoryError.UnexpectedResponseError(e))
        }
    }
}
