/*
 * Hilt module in the singleton component that supplies TotalUsersRegisteringFavoriteAPI, built by
 * createJsonRetrofit from the rent API URL resource and its _dev counterpart.
 */
package com.calralix.myhome.rent.infra.repositories.favorite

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
object FavoriteAPIModule {
    /**
     * The binding is unscoped, so Dagger calls this again for each injection, and each call gets a
     * new Retrofit.create proxy.
     */
    @Provides
    fun provideTotalUsersRegisteringFavoriteAPI(@ApplicationContext context: Context): TotalUsersRegisteringFavoriteAPI =
        createJsonRetrofit(context, R.string.rent_api_url, R.string.rent_api_url_dev).create(TotalUsersRegisteringFavoriteAPI::class.java)
}
