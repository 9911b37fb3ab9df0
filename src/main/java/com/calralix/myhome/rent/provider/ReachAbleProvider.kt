/*
 * Sends one blocking HTTP GET for the stations reachable from a set of commute locations and
 * parses the JSON reply into SearchData entries. The call field marks a request in flight: it is
 * set under the instance lock before executing and cleared in finally, and while it is set
 * getInformation returns an empty list. Failures are logged and yield only the entries parsed
 * before them.
 */
package com.calralix.myhome.rent.provider

import android.content.Context
import com.calralix.myhome.rent.domain.models.search_commute.CommuteLocationModel
import com.calralix.myhome.rent.model.SearchData
import com.calralix.myhome.rent.net.OkHttpSingleton
import okhttp3.Call
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import java.io.IOException
import java.io.UnsupportedEncodingException

class ReachAbleProvider(val context: Context) {

    var call: Call ? = null

    private fun isRequesting(): Boolean {
        return call != null
    }

    fun getInformation(locationData: List<CommuteLocationModel>): List<SearchData> {
        val searchDataList: MutableList<SearchData> = mutableListOf()
        if (isRequesting()) {
            return searchDataList
        }

        var api = "https://rent.example/api/navitime/reachable/?"
        try {
            api =
                (("https://rent.example/api/navitime/reachable/?" + locationData.mapIndexed { index, item -> item.toQueryString(index + 1)}.joinToString("&")))
        } catch (e: UnsupportedEncodingException) {
            Timber.e("Error make URL UnsupportedEncodingException")
        } catch (e: Exception) {
            Timber.e("Error make URL Exception")
        }

        val request = Request.Builder()
            .url(api)
            .build()

        // Checking again and storing the new call in one locked step means two threads that both
        // passed the first check cannot both start a request; the return inside this block leaves
        // getInformation itself.
        val newCall = synchronized(this) {
            if (isRequesting()) {
                return searchDataList
            }
            OkHttpSingleton.getInstance(context).okHttpClient.newCall(request).also { call = it }
        }

        newCall.let {
            try {
                val response = it.execute()
                val responseBody = response.body!!
                val result =  responseBody.string()

                val jsonObject = JSONObject(result)
                // Entries parsed before a missing key or malformed item stay in the list, so if
                // the third item lacks station_id the first two are still returned.
                try {
                    val reachableList = jsonObject.getJSONArray("items")
                    val maxCount = reachableList.length()

                    for (i in 0 until maxCount) {
                        val reachable = reachableList.getJSONObject(i)
                        val stationName = reachable.getString("station_name")
                        val stationId = reachable.getString("station_id")
                        val array = reachable.getJSONArray("term")
                        val reasonString = array.toString()

                        val data = SearchData(stationId, stationName, reasonString)
                        searchDataList.add(data)
                    }
                } catch (e: JSONException) {
                    Timber.e("onErrorResponse JSON_PARSE_FAILED")
                }
            } catch (e: JSONException) {
                Timber.e("onErrorResponse JSON_PARSE_FAILED")
            } catch (e: IOException) {
                Timber.e("onErrorResponse UNKNOWN")
            } finally {
                // Clearing the call here, after success or failure, lets the next getInformation
                // start a request.
                synchronized(this) {
                    call = null
                }
            }
        }

        return searchDataList.toList()
    }

}
