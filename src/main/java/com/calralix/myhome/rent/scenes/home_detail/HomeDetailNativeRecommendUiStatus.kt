package com.calralix.myhome.rent.scenes.home_detail

/**
 * Loading state of the recommended home's detail; the errors carry the message and the PSID that
 * was requested, for tracking.
 */
sealed class HomeDetailNativeRecommendUiStatus {
    object Default : HomeDetailNativeRecommendUiStatus()
    object Loading : HomeDetailNativeRecommendUiStatus()
    object Success : HomeDetailNativeRecommendUiStatus()
    object Expired : HomeDetailNativeRecommendUiStatus()
    data class NotFoundError(val message: String, val requestPsid: String) : HomeDetailNativeRecommendUiStatus()
    data class SystemError(val message: String, val requestPsid: String) : HomeDetailNativeRecommendUiStatus()
}
