package com.calralix.myhome.rent.provider

import android.content.Context
import com.calralix.myhome.rent.WebAPIParams
import com.calralix.myhome.rent.model.AreaPrefecture
import com.calralix.myhome.rent.net.NetworkError
import com.calralix.myhome.rent.net.OkHttpSingleton
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException

/**
 * Free-word spot search (stations and places) for the commute-time locations, through the Navitime
 * spot list. getInformationsAll blocks on a synchronous OkHttp call, so it must not run on the
 * main thread.
 */
class SpotProvider(val context: Context) {

    interface ResponseListener {
        fun onResponse()
        fun onErrorResponse(error: NetworkError)
    }

    /**
     * A found spot. [category] is the spot's Navitime category code for a station
     * ([CATEGORY_STATION]), 0 for an address or place.
     */
    class SearchData(
        val name: String,
        val lat: Double,
        val lon: Double,
        val category: Int,
        val address: String,
        val addressCode: String
    )

    /**
     * Spots whose name matches [query], within [pref] when one is given; null when the search
     * failed (the listener hears why).
     */
    fun getInformationsAll(query: String, pref: AreaPrefecture?, listener: ResponseListener): List<SearchData>? {
        val url = WebAPIParams.NAVITIME_SPOT_SEARCH_URL.toHttpUrl().newBuilder()
            .addQueryParameter("word", query)
            .apply { pref?.let { addQueryParameter("address", it.prefectureCode) } }
            .addQueryParameter("limit", MAX_COUNT.toString())
            .build()
        val request = Request.Builder().url(url).build()
        return try {
            OkHttpSingleton.getInstance(context).okHttpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                val items = JSONObject(response.body!!.string()).getJSONArray("items")
                (0 until items.length()).map { index ->
                    val item = items.getJSONObject(index)
                    val coord = item.getJSONObject("coord")
                    val categories = item.optJSONArray("categories")
                    val isStation = categories != null && (0 until categories.length()).any {
                        categories.getJSONObject(it).optString("code").toIntOrNull() == CATEGORY_STATION
                    }
                    SearchData(
                        name = item.getString("name"),
                        lat = coord.getDouble("lat"),
                        lon = coord.getDouble("lon"),
                        category = if (isStation) CATEGORY_STATION else 0,
                        address = item.optString("address_name"),
                        addressCode = item.optString("address_code")
                    )
                }
            }.also { listener.onResponse() }
        } catch (e: JSONException) {
            Timber.e(e, "spot search: JSON_PARSE_FAILED")
            listener.onErrorResponse(NetworkError.JSON_PARSE_FAILED)
            null
        } catch (e: IOException) {
            Timber.e(e, "spot search failed")
            listener.onErrorResponse(NetworkError.UNKNOWN)
            null
        }
    }

    companion object {
        /** Navitime's category code of railway stations. */
        const val CATEGORY_STATION = 802001
        private const val MAX_COUNT = 50
    }
}
