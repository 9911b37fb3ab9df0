/*
 * Declares a Retrofit suspend call that fetches group records for a psids value. It returns the
 * raw Response, so callers must check status and body themselves.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.api

import com.calralix.myhome.rent.infra.repositories.home_search.entities.ResponseGroupHomeEntity

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeGroupAPI {

    /**
     * A non-null Boolean query parameter is always sent, so include_children=true goes out unless
     * the caller passes false.
     */
    @GET("rent/app/v1/")
    suspend fun getHomeGroupInfo(
        @Query("psids") psids: String,
        @Query("include_children") includeChildren: Boolean = true
    ): Response<List<ResponseGroupHomeEntity>>

}
