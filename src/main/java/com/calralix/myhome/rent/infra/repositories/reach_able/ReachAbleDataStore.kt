/*
 * Fetches the stations reachable from a set of commute locations by calling a remote API on the
 * injected dispatcher, and returns them as a Result. The steps run in order: a connectivity check,
 * URL assembly from the locations, a blocking OkHttp call through a shared client, then two stages
 * of JSON parsing. A parse failure or an IO error is logged through Timber and returned as an Err
 * of the repository's error type instead of being thrown.
 */
package com.calralix.myhome.rent.infra.repositories.reach_able

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.search_commute.CommuteLocationModel
import com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces.ReachAbleReposiotryError
import com.calralix.myhome.rent.domain.usecases.reach_able.repository_interfaces.ReachAbleRepository
import com.calralix.myhome.rent.model.SearchData
import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.net.OkHttpSingleton
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import java.io.UnsupportedEncodingException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class ReachAbleDataStore @Inject constructor(
  @ApplicationContext private val context: Context,
  private val ioDispatcher: CoroutineDispatcher
) : ReachAbleRepository {
  override suspend fun getInformation(commuteLocations: List<CommuteLocationModel>): Result<List<SearchData>, ReachAbleReposiotryError> {
    return withContext(ioDispatcher) {
      // Checked first, so an offline device gets ConnectionError without any request being built.
      if (!NetworkCommon.isConnected(context)) {
        Timber.w("ネットワークに接続していません")
        return@withContext Err(ReachAbleReposiotryError.ConnectionError)
      }

      var url = ALL_STATIONS_URL
      try {
        // Each location adds its own query fragment, numbered from 1, and the fragments are joined
        // with '&'. Two locations give the base URL, then fragment 1, '&' and fragment 2.
        url += commuteLocations.mapIndexed { index, location -> location.toQueryString(index + 1) }.joinToString("&")
      } catch (e: UnsupportedEncodingException) {
        Timber.e("Error make URL UnsupportedEncodingException")
      } catch (e: Exception) {
        Timber.e("Error make URL Exception")
      }

      val request = Request.Builder().url(url).build()
      val call = OkHttpSingleton.getInstance(context).okHttpClient.newCall(request)
      try {
        // execute() blocks until the reply arrives, which is why this runs inside withContext. An
        // IOException here, or while reading the body, ends as UnexpectedResponseError.
        val response = call.execute()
        val json = response.body!!.string()

        val jObject: JSONObject
        try {
          // A body that is not a JSON object is reported as ResponseError.
          jObject = JSONObject(json)
        } catch (e: JSONException) {
          Timber.e("onErrorResponse JSON_PARSE_FAILED")
          return@withContext Err(ReachAbleReposiotryError.ResponseError("onErrorResponse JSON_PARSE_FAILED"))
        }

        return@withContext try {
          // Each element of items needs station_id, station_name and a term array. One missing or
          // mistyped field fails the whole list rather than skipping that element.
          val mainIndex = jObject.getJSONArray("items")
          Ok((0 until mainIndex.length()).map { index ->
            val sub_object = mainIndex.getJSONObject(index)
            SearchData(
              sub_object.getString("station_id"),
              sub_object.getString("station_name"),
              sub_object.getJSONArray("term").toString()
            )
          })
        } catch (e: JSONException) {
          Timber.e("onErrorResponse JSON_PARSE_FAILED")
          Err(ReachAbleReposiotryError.ResponseError("onErrorResponse JSON_PARSE_FAILED"))
        }
      } catch (e: JSONException) {
        Timber.e("onErrorResponse JSON_PARSE_FAILED")
        return@withContext Err(ReachAbleReposiotryError.ResponseError("onErrorResponse JSON_PARSE_FAILED"))
      } catch (e: IOException) {
        Timber.e("onErrorResponse UNKNOWN")
        return@withContext Err(ReachAbleReposiotryError.UnexpectedResponseError(e))
      }
    }
  }
  companion object {
    const val ALL_STATIONS_URL = "https://myhome.example/api/navitime/reachable/?"
  }
}
