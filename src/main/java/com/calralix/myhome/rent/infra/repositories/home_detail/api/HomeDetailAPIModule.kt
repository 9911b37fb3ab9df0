/*
 * Builds the Hilt singleton-scoped Retrofit service for fetching home detail data. The base URL
 * comes from a string resource, chosen by whether the app is set to the development API. The HTTP
 * client is the shared OkHttp client.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.api

import android.content.Context
import com.calralix.myhome.rent.MyhomeRentApplication
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.net.OkHttpSingleton
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.serialization.ExperimentalSerializationApi
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object HomeDetailAPIModule {

    @Provides
    @JvmStatic
    @ExperimentalSerializationApi
    fun provideHomeDetailInfoAPI(@ApplicationContext context: Context): HomeDetailInfoAPI {
        // The dev/production choice is made once, when Hilt first builds this singleton.
        val resId = if (MyhomeRentApplication.isDevAPI()) {
            R.string.nifty_api_url_dev
        } else {
            R.string.nifty_api_url
        }
        val baseURL = context.getString(resId)
        val okHttpClient = OkHttpSingleton.getInstance(context).getOkHttpClient()
        // No converter factory is added, so this service can only return types Retrofit handles by
        // default, such as raw ResponseBody.
        val retrofit = Retrofit.Builder()
            .baseUrl(baseURL)
            .client(okHttpClient)
            .build()
        return retrofit.create(HomeDetailInfoAPI::class.java)
    }
}
