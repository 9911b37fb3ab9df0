package com.calralix.myhome.rent.infra.repositories

import android.content.Context
import com.calralix.myhome.rent.MyhomeRentApplication
import com.calralix.myhome.rent.net.OkHttpSingleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

private val apiJson = Json { ignoreUnknownKeys = true }

/**
 * Retrofit on the app's one OkHttp client, reading JSON bodies with kotlinx-serialization. The host
 * is urlRes, or devUrlRes when MyhomeRentApplication.isDevAPI(); it must end in "/".
 */
internal fun createJsonRetrofit(context: Context, urlRes: Int, devUrlRes: Int): Retrofit {
    val baseURL = context.getString(if (MyhomeRentApplication.isDevAPI()) devUrlRes else urlRes)
    return Retrofit.Builder()
        .baseUrl(baseURL)
        .client(OkHttpSingleton.getInstance(context).getOkHttpClient())
        .addConverterFactory(apiJson.asConverterFactory("application/json".toMediaType()))
        .build()
}
