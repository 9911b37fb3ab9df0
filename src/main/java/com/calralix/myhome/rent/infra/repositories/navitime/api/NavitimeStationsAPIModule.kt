/*
 * Supplies the Navitime stations Retrofit API to Hilt for the whole app. It is built from the
 * navitime_api_url and navitime_api_url_dev base-URL resources.
 */
package com.calralix.myhome.rent.infra.repositories.navitime.api

import android.content.Context
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.infra.repositories.createJsonRetrofit
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object NavitimeStationsAPIModule {
    /**
     * Unscoped, so Hilt runs this for each injection rather than sharing one instance.
     */
    @Provides
    fun provideNavitimeStationsAPI(@ApplicationContext context: Context): NavitimeStationsAPI =
        createJsonRetrofit(context, R.string.navitime_api_url, R.string.navitime_api_url_dev).create(NavitimeStationsAPI::class.java)
}
