/*
 * Fetches campaign info from the server on the injected dispatcher and turns the outcome into a
 * Result. A connectivity check runs first. Then the Retrofit response from CampaignAPI is sorted
 * by status code, and a successful body becomes a CampaignModel through CampaignEntity.translate.
 * Each failure path logs through Timber and returns an Err holding a CampaignRepositoryError
 * variant. Exceptions thrown inside the try are wrapped the same way instead of propagating.
 */
package com.calralix.myhome.rent.infra.repositories.campaign

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.campaign.CampaignModel
import com.calralix.myhome.rent.domain.usecases.campaign.repository_interfaces.CampaignRepository
import com.calralix.myhome.rent.domain.usecases.campaign.repository_interfaces.CampaignRepositoryError
import com.calralix.myhome.rent.infra.repositories.campaign.api.CampaignAPI
import com.calralix.myhome.rent.infra.repositories.campaign.entities.CampaignEntity
import com.calralix.myhome.rent.net.NetworkCommon
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

class CampaignDataStore @JvmOverloads constructor(
    private val api: CampaignAPI,
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CampaignRepository {
    // サーバよりキャンペーン情報を取得する
    // 取得にはネットワークに接続している必要がある
    // 取得に成功した場合にはOk、取得に失敗した場合にはErrが返る
    // 取得に失敗した場合の理由は以下の通り
    // - ConnectionError: ネットワークに接続していない
    // - RequestError: ステータスコード4xx
    // - ResponseError: ステータスコード5xx、またはResponseBodyが存在しない
    // - UnexpectedResponseError: 予期しないレスポンス
    override suspend fun fetchCampaignInfo(): Result<CampaignModel, CampaignRepositoryError> {
        // The connectivity check and the network call both run on ioDispatcher, and the labelled
        // returns below exit this block with its value.
        return withContext(ioDispatcher) {
            // ネットワークに接続しているかを確認
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                // Returning here skips a request that could not succeed; ConnectionError has no
                // status code because no response exists.
                return@withContext Err(CampaignRepositoryError.ConnectionError)
            }

            try {
                val response = api.fetchCampaignInfo()
                return@withContext when {
                    // isSuccessful covers codes 200 to 299, so this branch catches all of those
                    // before the 4xx and 5xx ranges are tested.
                    response.isSuccessful -> {
                        // キャンペーン情報の取得に成功
                        if (response.body() != null) {
                            // A non-null body is cast and translated, and translate turns null
                            // URLs into empty strings.
                            return@withContext Ok((response.body() as CampaignEntity).translate())
                        } else {
                            Timber.e("キャンペーン情報の取得に失敗 ResponseBodyが存在しない")
                            // A 2xx reply with no body is reported as ResponseError, the same type
                            // as a 5xx, carrying the 2xx code.
                            return@withContext Err(
                                CampaignRepositoryError.ResponseError(
                                    response.code(),
                                    response.message()
                                )
                            )
                        }
                    }
                    // Client errors such as 404 become RequestError with the code and message.
                    response.code() in 400..499 -> {
                        // キャンペーン情報の取得に失敗
                        Timber.e(
                            "キャンペーン情報の取得に失敗 Status Code : %d",
                            response.code()
                        )
                        return@withContext Err(
                            CampaignRepositoryError.RequestError(
                                response.code(),
                                response.message()
                            )
                        )
                    }
                    // Server errors such as 503 become ResponseError.
                    response.code() in 500..599 -> {
                        // キャンペーン情報の取得に失敗
                        Timber.e(
                            "キャンペーン情報の取得に失敗 Status Code : %d",
                            response.code()
                        )
                        return@withContext Err(
                            CampaignRepositoryError.ResponseError(
                                response.code(),
                                response.message()
                            )
                        )
                    }
                    else -> {
                        // 予期しないレスポンス
                        Timber.e(
                            "キャンペーン情報の取得に失敗: %s",
                            HttpException(response)
                        )
                        // Only codes outside 2xx, 4xx and 5xx reach this branch, such as 304;
                        // HttpException wraps the response so its code and message stay available.
                        Err(
                            CampaignRepositoryError.UnexpectedResponseError(
                                HttpException(response)
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(
                    "キャンペーン情報の取得に失敗: %s",
                    e.toString()
                )
                // Exceptions thrown by the call, its body conversion or the cast end here, for
                // example an IOException on timeout, and become UnexpectedResponseError.
                return@withContext Err(CampaignRepositoryError.UnexpectedResponseError(e))
            }
        }
    }
}
