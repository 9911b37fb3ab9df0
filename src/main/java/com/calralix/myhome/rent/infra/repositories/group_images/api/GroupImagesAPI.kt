/*
 * Declares suspending Retrofit GET calls for group media and media categories; each returns a
 * Response, so callers check the HTTP status before using the body.
 */
package com.calralix.myhome.rent.infra.repositories.group_images.api

import com.calralix.myhome.rent.infra.repositories.group_images.entities.GroupImagesEntity
import com.calralix.myhome.rent.infra.repositories.group_images.entities.MediaCategoryEntity
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GroupImagesAPI {
    /**
     * Every argument defaults to null, and Retrofit leaves null query values out of the URL, so
     * callers send only the filters they set.
     */
    @GET("v1/media/")
    suspend fun fetchGroupImages(
        @Query("group_id") groupId: String? = null,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("psids") psids: String? = null
    ): Response<GroupImagesEntity>

    @GET("v1/media/categories/")
    suspend fun fetchGroupImagesCategory(
    ): Response<List<MediaCategoryEntity>>
}
