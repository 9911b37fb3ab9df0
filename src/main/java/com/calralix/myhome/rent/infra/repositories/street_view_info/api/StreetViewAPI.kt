/*
 * Retrofit interface that sends a GET to a URL built by the caller and wraps the parsed status
 * body in a Response.
 */
package com.calralix.myhome.rent.infra.repositories.street_view_info.api

import com.calralix.myhome.rent.infra.repositories.street_view_info.entities.StreetViewMetaDataResponseEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface StreetViewAPI {
    @GET
    suspend fun getStreetViewPanoramaExists(
        @Url requestUrl: String,
    ): Response<StreetViewMetaDataResponseEntity>
}
