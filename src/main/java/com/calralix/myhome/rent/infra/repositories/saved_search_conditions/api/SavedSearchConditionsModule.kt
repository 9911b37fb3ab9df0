/*
 * Supplies the saved-search-conditions Retrofit API in two ways. Hilt gets it through the injected
 * provider, and other code gets it through a static wrapper that calls the same builder.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api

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
object SavedSearchConditionsModule {
    /**
     * Unscoped, so each injection builds again through createJsonRetrofit with the rent_api_url
     * and rent_api_url_dev resources and the application context.
     */
    @Provides
    fun provideSavedSearchConditionsAPI(@ApplicationContext context: Context): SavedSearchConditionsAPI =
        createJsonRetrofit(context, R.string.rent_api_url, R.string.rent_api_url_dev).create(SavedSearchConditionsAPI::class.java)

    /**
     * The same API for Java callers outside Hilt (MainActivity).
     */
    @JvmStatic
    fun provideSavedSearchConditionsAPIstatic(context: Context): SavedSearchConditionsAPI =
        provideSavedSearchConditionsAPI(context)
}
