/*
 * Declares the Retrofit GET for the campaign banner JSON, returning the raw Response so callers
 * inspect status codes.
 */
package com.calralix.myhome.rent.infra.repositories.campaign.api

import com.calralix.myhome.rent.infra.repositories.campaign.entities.CampaignEntity
import retrofit2.Response
import retrofit2.http.GET

interface CampaignAPI {
    @GET("apps/json/rent/banner/android/searchResult.json")
    suspend fun fetchCampaignInfo(): Response<CampaignEntity>
}
