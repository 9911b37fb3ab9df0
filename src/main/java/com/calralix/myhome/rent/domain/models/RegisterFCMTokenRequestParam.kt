/*
 * Defines the request body for registering an FCM token along with the app version, platform and
 * push preference values, serialized by kotlinx.serialization with snake_case JSON keys.
 */
package com.calralix.myhome.rent.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties that keep their default values (app, os and a null cognitoId) are left out of the
 * encoded JSON unless the Json instance enables encodeDefaults.
 */
@Serializable
data class RegisterFCMTokenRequestParam(
    val uuid: String,
    @SerialName("fcm_token")
    val fcmToken: String,
    val version: String,
    val app: String = "rent",
    val os: String = "android",
    @SerialName("push_recommend")
    val pushRecommend: Int,
    @SerialName("push_new_arrivals")
    val pushNewArrivals: Int,
    @SerialName("push_others")
    val pushOthers: Int,
    @SerialName("cognito_id")
    val cognitoId: String? = null,
    @SerialName("push_attention_bookmark")
    val pushAttentionBookmark: Int,
    @SerialName("is_developer")
    val isDeveloper: Int
)
