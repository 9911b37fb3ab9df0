/*
 * Builds GroupImagesAPI through createJsonRetrofit against the rent API URL resources. With no
 * Dagger annotations, callers pass a Context and call it directly.
 */
package com.calralix.myhome.rent.infra.repositories.group_images

import android.content.Context
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.infra.repositories.createJsonRetrofit
import com.calralix.myhome.rent.infra.repositories.group_images.api.GroupImagesAPI

object GroupImagesAPIModule {
    fun provideGroupImagesAPI(context: Context): GroupImagesAPI =
        createJsonRetrofit(context, R.string.rent_api_url, R.string.rent_api_url_dev).create(GroupImagesAPI::class.java)
}
