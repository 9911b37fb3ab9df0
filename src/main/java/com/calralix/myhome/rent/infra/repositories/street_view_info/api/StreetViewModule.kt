/*
 * Supplies the Street View Retrofit API to Hilt for the whole app, using the application context.
 */
package com.calralix.myhome.rent.infra.repositories.street_view_info.api

import android.content.Context
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.infra.repositories.createJsonRetrofit
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * StreetViewAPI takes absolute URLs, so the base URL is only a placeholder Retrofit requires.
 */
@Module
@InstallIn(SingletonComponent::class)
object StreetViewModule {
    /**
     * Passes the nifty_api_url and nifty_api_url_dev resources to createJsonRetrofit. It is
     * unscoped, so Hilt runs this for each injection instead of reusing one instance.
     */
    @Provides
    fun provideStreetViewAPI(@ApplicationContext context: Context): StreetViewAPI =
        createJsonRetrofit(context, R.string.nifty_api_url, R.string.nifty_api_url_dev).create(StreetViewAPI::class.java)
}
