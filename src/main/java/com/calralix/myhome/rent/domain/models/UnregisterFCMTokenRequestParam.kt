/*
 * Serializable request parameters pairing a uuid with an optional FCM token, written under the key
 * fcm_token, and an app label that defaults to rent.
 */
package com.calralix.myhome.rent.domain.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UnregisterFCMTokenRequestParam(
    val uuid: String,
    @SerialName("fcm_token")
    val fcmToken: String? = null,
    val app: String = "rent"
)
