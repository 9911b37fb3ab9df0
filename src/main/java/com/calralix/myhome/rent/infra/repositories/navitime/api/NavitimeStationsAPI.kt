/*
 * Suspending Retrofit call that sends GET linespot/ with a navitime_id query and returns the raw
 * Response, so callers can check the status before reading the station body.
 */
package com.calralix.myhome.rent.infra.repositories.navitime.api

import com.calralix.myhome.rent.infra.repositories.navitime.entities.NavitimeStationEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NavitimeStationsAPI {
    @GET("linespot/")
    suspend fun fetchStations(@Query("navitime_id") navitimeId: String): Response<NavitimeStationEntity>
}
