/*
 * Retrofit service that fetches recommended homes for a detail screen as a
 * ResponseRecommendedHomeEntity.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.api

import com.calralix.myhome.rent.infra.repositories.home_detail.entities.ResponseRecommendedHomeEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendedHomeAPI {
    /**
     * The leading slash resolves this path from the base URL's host root. Retrofit leaves out any
     * query parameter passed as null, so callers can omit any filter.
     */
    @GET("/rent/api/recommend/app/detail/")
    suspend fun fetchRecommendedHome(
        @Query("recommend_psid") recommendPsid: String?,
        @Query("recommend_group_id") recommendGroupId: String?,
        @Query("recommend_shop_id") recommendShopId: String?,
        @Query("recommend_type") recommendType: String?,
        @Query("exclude_property_ids") excludePropertyIds: String?,
        @Query("exclude_psids") excludePsids: String?,
        @Query("n") n: Int?,
        @Query("device") device: String?,
    ): Response<ResponseRecommendedHomeEntity>
}
