/*
 * Declares a Retrofit service whose two suspend calls post a token body and return only the HTTP
 * response, without decoding a body.
 */
package com.calralix.myhome.rent.infra.repositories.notification_setting.api

import com.calralix.myhome.rent.domain.models.RegisterFCMTokenRequestParam
import com.calralix.myhome.rent.domain.models.UnregisterFCMTokenRequestParam
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationSettingAPI {

    @POST("v1/token")
    suspend fun registerToken(
        @Body body: RegisterFCMTokenRequestParam
    ): Response<Void>

    /**
     * Posts to the same path as registerToken, so only the request body type tells the two calls
     * apart.
     */
    @POST("v1/token")
    suspend fun unregisterToken(
        @Body body: UnregisterFCMTokenRequestParam
    ): Response<Void>

}
