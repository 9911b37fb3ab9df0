/*
 * Hilt module that supplies HomeSearchAPI. It passes the same createJsonRetrofit arguments as the
 * home-group module and differs only in the interface it creates.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.api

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
object HomeSearchApiModule {
    /**
     * The binding is unscoped and the method is static, so each injection invokes this directly
     * and gets a new proxy from Retrofit.create.
     */
    @Provides
    @JvmStatic
    fun provideHomeSearchAPI(@ApplicationContext context: Context): HomeSearchAPI =
        createJsonRetrofit(context, R.string.nifty_api_url, R.string.nifty_api_url_dev).create(HomeSearchAPI::class.java)
}
