/*
 * Registers this device's FCM token with per-category push flags on the server, or unregisters it
 * by UUID. Each call launches a coroutine in viewModelScope, so the work is cancelled when the
 * view model is cleared. The use cases return flows of Result values, and their outcomes are only
 * logged with Timber. Nothing is exposed to the UI.
 */
package com.calralix.myhome.rent.scenes.notification_setting

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.google.firebase.messaging.FirebaseMessaging
import com.calralix.myhome.rent.domain.models.RegisterFCMTokenRequestParam
import com.calralix.myhome.rent.domain.models.UnregisterFCMTokenRequestParam
import com.calralix.myhome.rent.domain.usecases.notification_setting.NotificationSettingRegisterUsecase
import com.calralix.myhome.rent.domain.usecases.notification_setting.NotificationSettingUnregisterUsecase
import com.calralix.myhome.rent.util.AppInfoGetter
import com.calralix.myhome.rent.util.PreferenceUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

@HiltViewModel
class NotificationSettingViewModel @Inject constructor(
    private val registerUsecase: NotificationSettingRegisterUsecase,
    private val unregisterUsecase: NotificationSettingUnregisterUsecase
) : ViewModel() {
    /*
    * FCMトークンの登録
    */
    fun registerNotificationSetting(
        context: Context,
        tdUuid: String,
        isEnabledNiftyNotification: Boolean,
        isEnabledRecommendNotification: Boolean,
        isEnabledNewlyArrivalNotification: Boolean,
        isEnabledAttentionBookmarkNotification: Boolean,
        cognitoId: String,
    ) {
        // Fetches the token, reads the app version and the stored preferences, converts each
        // Boolean to 1 or 0, then collects the register flow. Any exception thrown in these steps
        // is caught below.
        viewModelScope.launch {
            try {
                // await suspends until the Firebase token task completes and throws if the task
                // fails, which lands in the catch block.
                val registrationToken = FirebaseMessaging.getInstance().token.await()
                val currentAppVersionName = AppInfoGetter.versionName(context)
                // The request takes integers, so true maps to 1 and false to 0. For example,
                // recommend enabled and new arrivals disabled send pushRecommend=1 and
                // pushNewArrivals=0.
                val isRecommendPremium = if (isEnabledRecommendNotification) 1 else 0
                val isNewPremium = if (isEnabledNewlyArrivalNotification) 1 else 0
                val isNifty = if (isEnabledNiftyNotification) 1 else 0
                // The developer flag comes from stored preferences rather than from a parameter.
                val isDevelopmentMode = if (PreferenceUtil.getDeveloperMode(context)) 1 else 0
                val isAttentionMy = if (isEnabledAttentionBookmarkNotification) 1 else 0

                registerUsecase.execute(
                    RegisterFCMTokenRequestParam(
                        uuid = tdUuid,
                        fcmToken = registrationToken,
                        version = currentAppVersionName,
                        pushNewArrivals = isNewPremium,
                        pushRecommend = isRecommendPremium,
                        pushOthers = isNifty,
                        isDeveloper = isDevelopmentMode,
                        cognitoId = cognitoId,
                        pushAttentionBookmark = isAttentionMy
                    )
                ).collect { result ->
                    result.onSuccess {
                        Timber.d("FCMトークンの登録に成功")
                    }
                    result.onFailure {
                        Timber.w("FCMトークンの登録に失敗")
                    }
                }
            } catch (e: Exception) {
                // The exception is only logged. The caller gets no state change or other signal.
                Timber.e("$e")
            }
        }
    }
    /*
    * FCMトークンの登録解除
    */
    fun unregisterNotificationSetting(
        tdUuid: String,
    ) {
        viewModelScope.launch {
            // Only the UUID is sent, and no FCM token is fetched for unregistration.
            unregisterUsecase.execute(
                UnregisterFCMTokenRequestParam(
                    tdUuid
                )
            ).collect { result ->
                result.onSuccess {
                    Timber.d("FCMトークンの登録解除に成功")
                }
                result.onFailure {
                    Timber.w("FCMトークンの登録解除に失敗")
                }
            }
        }
    }
}
