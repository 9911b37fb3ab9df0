/*
 * Declares Retrofit suspend calls that fetch rent rankings as JSON, by city for a prefecture code
 * or by station for a line code.
 */
package com.calralix.myhome.rent.infra.repositories.ranking.api

import com.calralix.myhome.rent.infra.repositories.ranking.entities.AreaCityRankingResponseEntity
import com.calralix.myhome.rent.infra.repositories.ranking.entities.AreaStationRankingResponseEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface RankingAPI {

    /**
     * Wrapping the body in Response lets callers check the HTTP status, since error replies come
     * back without being thrown.
     */
    @GET("v1/city/rent/{prefectureCode}.json")
    suspend fun fetchAreaCityRanking(
        @Path("prefectureCode") prefectureCode: String
    ): Response<AreaCityRankingResponseEntity>

    @GET("v1/station/rent/{lineCode}.json")
    suspend fun fetchAreaStationRanking(
        @Path("lineCode") lineCode: String
    ): Response<AreaStationRankingResponseEntity>

}
