/*
 * Retrofit service that GETs a caller-given URL and returns the body unparsed.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface HomeDetailInfoAPI {
    @GET
    suspend fun fetchHomeDetailInfo(@Url url: String): Response<ResponseBody>
}
