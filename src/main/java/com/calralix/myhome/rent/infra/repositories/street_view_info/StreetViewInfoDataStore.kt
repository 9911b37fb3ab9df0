/*
 * Answers whether a panorama exists at a coordinate by sending a signed request through
 * StreetViewAPI and mapping the outcome to a Result. getStreetViewPanoramaExists runs on the IO
 * dispatcher, checks connectivity, and builds the URL with generateURLForStreetViewAPI. That
 * method reads a URL template from resources and a key from manifest meta data, and gets an
 * HMAC-SHA1 signature from getBase64Signature. The body status or the HTTP code then decides
 * between true, false and a StreetViewInfoRepositoryError.
 */
package com.calralix.myhome.rent.infra.repositories.street_view_info

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.webkit.URLUtil
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepository
import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepositoryError
import com.calralix.myhome.rent.infra.repositories.street_view_info.api.StreetViewAPI
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URL
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

internal class StreetViewInfoDataStore @Inject constructor(
    private val api: StreetViewAPI,
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : StreetViewInfoRepository {
    constructor(
        api: StreetViewAPI,
        context: Context
    ) : this(
        api = api,
        context = context,
        ioDispatcher = Dispatchers.IO
    )

    override suspend fun getStreetViewPanoramaExists(
        coordinate: PositionCoordinateModel
    ): Result<Boolean, StreetViewInfoRepositoryError> = withContext(ioDispatcher) {
        // Returns ConnectionError when the device is offline, before any URL is built or any
        // request is sent.
        if (!NetworkCommon.isConnected(context)) {
            Timber.w("ネットワークに接続していません")
            return@withContext Err(StreetViewInfoRepositoryError.ConnectionError)
        }
        try {
            val url = generateURLForStreetViewAPI(coordinate)
            // generateURLForStreetViewAPI returns an empty string when any step fails, so this
            // check turns that into a RequestError with code -1, which marks a local failure
            // rather than an HTTP status.
            if (!URLUtil.isValidUrl(url)) {
                return@withContext Err(StreetViewInfoRepositoryError.RequestError(code = -1, message = "Couldn't generate valid URL"))
            }
            val response = api.getStreetViewPanoramaExists(requestUrl = url)
            val resultCode = response.code()
            val resultMessage = response.message()
            if (response.isSuccessful) {
                // On HTTP success the status string in the body decides the result: for example,
                // HTTP 200 with ZERO_RESULTS gives Ok(false), while REQUEST_DENIED gives a
                // RequestError carrying 200 and the status text.
                response.body()?.let {
                    return@withContext when (it.status) {
                        // success
                        "OK" -> Ok(true)
                        "ZERO_RESULTS",
                        "NOT_FOUND" -> Ok(false)
                        "INVALID_REQUEST",
                        "REQUEST_DENIED" -> Err(
                            StreetViewInfoRepositoryError.RequestError(
                                code = resultCode,
                                message = it.status
                            )
                        )
                        "UNKNOWN_ERROR",
                        "OVER_QUERY_LIMIT" -> Err(
                            StreetViewInfoRepositoryError.ResponseError(
                                code = resultCode,
                                message = it.status
                            )
                        )
                        // Unexpected response
                        else -> Err(StreetViewInfoRepositoryError.UnexpectedResponseError(Exception(it.status)))
                    }
                }
                // Reached only when a successful response has a null body.
                return@withContext Err(StreetViewInfoRepositoryError.UnexpectedResponseError(HttpException(response)))
            }

            // Non-success codes are split by range: 403 becomes RequestError, 503 becomes
            // ResponseError, and any code outside 400..599 falls through to
            // UnexpectedResponseError.
            if (resultCode in 400..499) {
                Timber.e("パノラマ写真の有無の確認に失敗 RequestError")
                return@withContext Err(StreetViewInfoRepositoryError.RequestError(code = resultCode, message = resultMessage))
            }
            if (resultCode in 500..599) {
                Timber.e("パノラマ写真の有無の確認に失敗 ResponseError")
                return@withContext Err(StreetViewInfoRepositoryError.ResponseError(code = resultCode, message = resultMessage))
            }
            Timber.e("パノラマ写真の有無の確認に失敗 UnexpectedResponseError")
            return@withContext Err(StreetViewInfoRepositoryError.UnexpectedResponseError(HttpException(response)))
        } catch (e: Exception) {
            // Any exception thrown while building the URL or calling the API is returned as
            // UnexpectedResponseError instead of propagating to the caller.
            return@withContext Err(StreetViewInfoRepositoryError.UnexpectedResponseError(e))
        }
    }

    /**
     * Fills the URL template with latitude, longitude and the key from manifest meta data, then
     * appends a signature computed over the URL's path and query. Any exception, including one
     * from getBase64Signature, yields an empty string.
     */
    fun generateURLForStreetViewAPI(coordinate: PositionCoordinateModel): String {
        return try {
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val uriString = context.getString(
                R.string.static_streetview_api_url,
                coordinate.latitude,
                coordinate.longitude,
                appInfo.metaData.getString(context.getString(R.string.geo_api_key_meta_data_key))
            )
            val url = URL(uriString)
            val ret = "$uriString&signature=${getBase64Signature(url.path + "?" + url.query)}"
            ret
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    @Throws(NoSuchAlgorithmException::class, PackageManager.NameNotFoundException::class, InvalidKeyException::class)
    fun getBase64Signature(urlPathQuery: String): String {
        val appInfo = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val key = appInfo.metaData.getString(
            context.getString(R.string.google_streetview_metadata_api_url_signature_secret_meta_data_key)
        )
            ?.replace("-", "+")
            ?.replace("_", "/")

        val keyBytes = Base64.decode(key, Base64.DEFAULT)

        val hmacKey: SecretKeySpec
        val mac = Mac.getInstance("HmacSHA1")
        hmacKey = SecretKeySpec(keyBytes, "HmacSHA1")
        mac.init(hmacKey)

        val rawHmac: ByteArray = mac.doFinal(urlPathQuery.toByteArray())
        // The digest is Base64-encoded, converted to the URL-safe alphabet and stripped of the
        // line break that Base64.DEFAULT appends, so it can go directly into the query string.
        val ret = Base64.encodeToString(rawHmac, Base64.DEFAULT)
            .replace("+", "-")
            .replace("/", "_")
            .replace("\n", "")
        return ret
    }
}
