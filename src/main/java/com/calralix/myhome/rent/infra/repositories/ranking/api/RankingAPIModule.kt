/*
 * Supplies the ranking Retrofit API to Hilt app-wide. It uses the same rent_api_url and
 * rent_api_url_dev resources as the notification-setting and saved-search-conditions APIs.
 */
package com.calralix.myhome.rent.infra.repositories.ranking.api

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
object RankingAPIModule {
    /**
     * Unscoped, so Hilt calls it for each injection.
     */
    @Provides
    fun provideRankingAPI(@ApplicationContext context: Context): RankingAPI =
        createJsonRetrofit(context, R.string.rent_api_url, R.string.rent_api_url_dev).create(RankingAPI::class.java)
}
