/*
 * Implements RankingRepository by fetching city rankings by prefecture code and station rankings
 * by line code through RankingAPI, and turns each Retrofit response into a Result. Both methods
 * follow the same path on the injected dispatcher (Dispatchers.IO by default). They first check
 * connectivity, then make the API call, then sort the outcome by status code. The outcome is
 * either Ok holding the translated body or one of the RankingRepositoryError cases. Exceptions
 * thrown by the API call or by the body conversion are caught and returned as
 * UnexpectedResponseError, so callers see those failures only as Err values. No state is kept
 * between calls beyond the injected context, API and dispatcher.
 */
package com.calralix.myhome.rent.infra.repositories.ranking

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.ranking.AreaCityRankingModel
import com.calralix.myhome.rent.domain.models.ranking.AreaStationRankingModel
import com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces.RankingRepository
import com.calralix.myhome.rent.domain.usecases.ranking.repository_interfaces.RankingRepositoryError
import com.calralix.myhome.rent.infra.repositories.ranking.api.RankingAPI
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * ランキングデータ
 */
class RankingDataStore @Inject constructor(
    @ApplicationContext private val applicationContext: Context,
    private val api: RankingAPI,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : RankingRepository {

    // 市区町村ランキングの取得
    override suspend fun fetchAreaCityRanking(
        prefectureCode: String
    ): Result<List<AreaCityRankingModel>, RankingRepositoryError> =
        withContext(ioDispatcher) {

            // Checked before any request, so an offline device gets ConnectionError at once
            // instead of a failure from the HTTP call; this check sits outside the try, so it is
            // not covered by the catch below.
            if (!NetworkCommon.isConnected(applicationContext)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(RankingRepositoryError.ConnectionError)
            }

            try {
                // The status code and message are read once here so that every branch below can
                // put them into the error it returns.
                val response = api.fetchAreaCityRanking(prefectureCode)
                val statusCode = response.code()
                val errorMessage = response.message()
                // Branches are tried in order, and isSuccessful (2xx) comes first, so the ranges
                // below see only non-2xx codes; for example, 404 gives RequestError(404, message)
                // and 503 gives ResponseError(503, message).
                return@withContext when {
                    response.isSuccessful -> {
                        val responseBody = response.body()
                        // A 2xx reply without a body, such as 204, is reported as a ResponseError
                        // carrying the success code rather than as an empty list.
                        if (responseBody != null) {
                            // 市区町村ランキングリストの取得に成功
                            Ok(responseBody.translate())
                        } else {
                            // ResponseBodyがないエラー
                            Timber.e("市区町村ランキングの取得に失敗 ResponseBodyが存在しない")
                            Err(
                                RankingRepositoryError.ResponseError(
                                    statusCode,
                                    errorMessage
                                )
                            )
                        }
                    }
                    // リクエストエラーの場合
                    statusCode in 400..499 -> {
                        Timber.e(
                            "市区町村ランキングの取得に失敗 Status Code : %d",
                            response.code()
                        )
                        Err(
                            RankingRepositoryError.RequestError(
                                statusCode,
                                errorMessage
                            )
                        )
                    }
                    // レスポンスエラーの場合
                    statusCode in 500..599 -> {
                        Timber.e(
                            "市区町村ランキングの取得に失敗 Status Code : %d",
                            response.code()
                        )
                        Err(
                            RankingRepositoryError.ResponseError(
                                statusCode,
                                errorMessage
                            )
                        )
                    }
                    // それ以外の未知のエラー
                    else -> {
                        // Reached for codes outside 2xx, 4xx and 5xx, such as 1xx or an unfollowed
                        // 3xx; HttpException keeps the response's code and message inside the
                        // returned error.
                        val httpException = HttpException(response)
                        Timber.e("市区町村ランキングの取得に失敗: %s", httpException.toString())
                        Err(RankingRepositoryError.UnexpectedResponseError(httpException))
                    }
                }
            } catch (exception: Exception) {
                // Network failures, timeouts and errors thrown while converting the body all end
                // here, so the method returns an Err instead of throwing.
                Timber.e("市区町村ランキングの取得に失敗: %s", exception.toString())
                return@withContext Err(RankingRepositoryError.UnexpectedResponseError(exception))
            }
        }


    /**
     * Same flow as fetchAreaCityRanking, keyed by line code and yielding station rankings; keep
     * the status mapping of both methods in step so callers can handle their errors alike.
     */
    override suspend fun fetchAreaStationRanking(lineCode: String): Result<List<AreaStationRankingModel>, RankingRepositoryError> =
        withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(applicationContext)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(RankingRepositoryError.ConnectionError)
            }

            try {
                val response = api.fetchAreaStationRanking(lineCode)
                val statusCode = response.code()
                val errorMessage = response.message()
                return@withContext when {
                    response.isSuccessful -> {
                        val responseBody = response.body()
                        if (responseBody != null) {
                            // 駅ランキングリストの取得に成功
                            Ok(responseBody.translate())
                        } else {
                            // ResponseBodyがないエラー
                            Timber.e("駅ランキングの取得に失敗 ResponseBodyが存在しない")
                            // As with city rankings, a 2xx reply without a body becomes
                            // ResponseError rather than an empty list.
                            Err(RankingRepositoryError.ResponseError(statusCode, errorMessage))
                        }
                    }

                    // リクエストエラーの場合
                    statusCode in 400..499 -> {
                        Timber.e("駅ランキングの取得に失敗 Status Code : %d", response.code())
                        Err(RankingRepositoryError.RequestError(statusCode, errorMessage))
                    }
                    // レスポンスエラーの場合
                    statusCode in 500..599 -> {
                        Timber.e("駅ランキングの取得に失敗 Status Code : %d", response.code())
                        Err(RankingRepositoryError.ResponseError(statusCode, errorMessage))
                    }
                    // それ以外の未知のエラー
                    else -> {
                        // Codes outside 2xx, 4xx and 5xx end up here as UnexpectedResponseError
                        // wrapping an HttpException.
                        val httpException = HttpException(response)
                        Timber.e("駅ランキングの取得に失敗: %s", httpException.toString())
                        Err(RankingRepositoryError.UnexpectedResponseError(httpException))
                    }
                }
            } catch (exception: Exception) {
                Timber.e("駅ランキングの取得に失敗: %s", exception.toString())
                return@withContext Err(RankingRepositoryError.UnexpectedResponseError(exception))
            }
        }
}
