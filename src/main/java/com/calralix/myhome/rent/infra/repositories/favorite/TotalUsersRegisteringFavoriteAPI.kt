/*
 * Declares a Retrofit GET that sends groupId as the group_id query parameter and returns the raw
 * Response for the caller to check.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

import com.calralix.myhome.rent.infra.repositories.favorite.entities.CloudHomeFavoriteInfoEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TotalUsersRegisteringFavoriteAPI {

    @GET("/v1/property/bookmark/stats/")
    suspend fun getTotalUsersRegisteringFavorite(
        @Query("group_id") groupId: String,
    ): Response<CloudHomeFavoriteInfoEntity>
}
