/*
 * Retrofit interface for the saved-search-condition endpoints, each under users/{deviceId}, with
 * register, fetch, patch and delete mapped to POST, GET, PATCH and DELETE. Every call returns a
 * Retrofit Response, so HTTP error statuses come back as values the caller must check rather than
 * as exceptions.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api

import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.entities.RequestSavedSearchConditionsEntity
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.entities.ResponseSavedSearchConditionsEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SavedSearchConditionsAPI {
    /**
     * Takes a list and returns a list, so several conditions can be created in one request.
     */
    @POST("users/{deviceId}/conditions")
    suspend fun register(
        @Path("deviceId") deviceId: String,
        @Body searchConditions: List<RequestSavedSearchConditionsEntity>
    ): Response<List<ResponseSavedSearchConditionsEntity>>

    /**
     * Service and sort are sent as query parameters, with the values passed through unchanged.
     */
    @GET("users/{deviceId}/conditions")
    suspend fun fetch(
        @Path("deviceId") deviceId: String,
        @Query("service") service: String,
        @Query("sort") sort: String
    ): Response<List<ResponseSavedSearchConditionsEntity>>

    @PATCH("users/{deviceId}/conditions/{conditionId}")
    suspend fun patch(
        @Path("deviceId") deviceId: String,
        @Path("conditionId") conditionId: String,
        @Body searchConditions: RequestSavedSearchConditionsEntity
    ): Response<ResponseSavedSearchConditionsEntity>

    /**
     * The body type is Void, so only the status code carries the outcome.
     */
    @DELETE("users/{deviceId}/conditions/{conditionId}")
    suspend fun delete(
        @Path("deviceId") deviceId: String,
        @Path("conditionId") conditionId: String
    ): Response<Void>
}
