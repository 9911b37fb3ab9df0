/*
 * Fetches NAVITIME station details for a list of station ids through NavitimeStationsAPI and
 * converts the reply into domain models. The call runs on ioDispatcher and checks connectivity
 * before any request. It then sorts every outcome into Ok or a NavitimeStationRepositoryError by
 * HTTP status or by the exception thrown, so exceptions raised during the request come back as
 * errors rather than being propagated.
 */
package com.calralix.myhome.rent.infra.repositories.navitime

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeStationRepository
import com.calralix.myhome.rent.domain.usecases.navitime.repository_interfaces.NavitimeStationRepositoryError
import com.calralix.myhome.rent.infra.repositories.navitime.api.NavitimeStationsAPI
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

/**
 * NAVITIME駅情報のデータストア
 */
class NavitimeStationDataStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: NavitimeStationsAPI,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NavitimeStationRepository {

    override suspend fun fetchNavitimeStations(stationIds: List<String>)
            : Result<List<NavitimeStationModel>, NavitimeStationRepositoryError> {
        return withContext(ioDispatcher) {
            // An offline device gets NetworkError without any request being made.
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(NavitimeStationRepositoryError.NetworkError)
            }
            return@withContext try {
                // All ids go out as one comma-separated parameter; for example, ["100","200"]
                // becomes "100,200".
                val ids = stationIds.joinToString(",")
                val response = api.fetchStations(navitimeId = ids)

                return@withContext with(response) {
                    // isSuccessful covers 2xx only. A 2xx reply with a null body is still reported
                    // as ResponseError carrying that status code.
                    if (isSuccessful) {
                        body()?.let {
                            Timber.d("NAVITIME駅の取得に成功")
                            Ok(it.translate())
                        } ?: run {
                            Timber.e("NAVITIME駅の取得に失敗 ResponseBodyが存在しない")
                            Err(NavitimeStationRepositoryError.ResponseError(code(), message()))
                        }
                    } else {
                        // Non-2xx codes split three ways: client errors become RequestError,
                        // server errors become ResponseError, and anything else, such as a 3xx, is
                        // wrapped in an HttpException as UnexpectedResponseError.
                        when (code()) {
                            in 400..499 -> {
                                Timber.e("NAVITIME駅の取得に失敗 Status Code : %d", code())
                                Err(NavitimeStationRepositoryError.RequestError(code(), message()))
                            }

                            in 500..599 -> {
                                Timber.e("NAVITIME駅の取得に失敗 Status Code : %d", code())
                                Err(NavitimeStationRepositoryError.ResponseError(code(), message()))
                            }

                            else -> {
                                Timber.e("NAVITIME駅の取得に失敗: %s", HttpException(response))
                                Err(NavitimeStationRepositoryError.UnexpectedResponseError(HttpException(response)))
                            }
                        }
                    }
                }
            } catch (ex: Exception) {

                // Any exception from the API call or from translate(), such as an I/O failure,
                // ends up here as UnexpectedResponseError.
                Timber.e("NAVITIME駅の取得に失敗: %s", ex.toString())
                Err(NavitimeStationRepositoryError.UnexpectedResponseError(ex))
            }
        }
    }
}
