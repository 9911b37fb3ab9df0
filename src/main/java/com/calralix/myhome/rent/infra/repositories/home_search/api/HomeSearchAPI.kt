/*
 * Declares Retrofit suspend endpoints for rent search. Group search and the single-group lookup
 * share one path. Item results come back as an undecoded body, and coordinates decode into a typed
 * entity. Each call returns a Response wrapper, so HTTP error statuses don't throw.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.api

import com.calralix.myhome.rent.infra.repositories.home_search.entities.HomePositionCoordinatesSearchResponseEntity
import com.calralix.myhome.rent.infra.repositories.home_search.entities.ResponseHomeSearchGroupEntity

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HomeSearchAPI {

    @GET("apps/json/rent/v3/groups.jsp")
    suspend fun homeSearchGroups(
        @QueryMap queryParameters: Map<String, String>
    ): Response<List<ResponseHomeSearchGroupEntity>>

    /**
     * Same path as homeSearchGroups, with only groupID set, and it still yields a list.
     */
    @GET("apps/json/rent/v3/groups.jsp")
    suspend fun getHomeInfo(
        @Query("groupID") groupId: String
    ): Response<List<ResponseHomeSearchGroupEntity>>

    /**
     * Parsing is left to the caller, which must read or close the body.
     */
    @GET("apps/json/rent/v3/items.jsp")
    suspend fun homeItemsSearchRequest(
        @QueryMap queryParameters: Map<String, String>
    ): Response<ResponseBody>

    @GET("apps/json/rent/v3/coordinates.jsp")
    suspend fun searchHomePositionCoordinates(
        @QueryMap queryParameters: Map<String, String>
    ): Response<HomePositionCoordinatesSearchResponseEntity>
}
