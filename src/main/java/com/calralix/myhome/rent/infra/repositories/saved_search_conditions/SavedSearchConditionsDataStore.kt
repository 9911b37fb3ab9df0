/*
 * Implements the saved-search-conditions repository by calling a remote API and turning each HTTP
 * outcome into a Result. Fetch, register, update and delete share one flow. Each switches to the
 * injected IO dispatcher and returns NetworkError at once when the device is offline. Otherwise it
 * sends the request with the injected device ID and maps the response by status class into Ok or
 * one of the repository error types. Exceptions thrown while calling or translating are caught and
 * returned as UnexpectedResponseError rather than thrown. The class holds no mutable state, and
 * only fetch uses the sort conversion helper and the service constant.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepositoryError
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api.SavedSearchConditionsAPI
import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.entities.RequestSavedSearchConditionsEntity
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber

/**
 * 検索条件を管理するAPIレイヤーの実装
 * domainで規定されているinterfaceに準拠する
 */
class SavedSearchConditionsDataStore @Inject constructor(
    private val api: SavedSearchConditionsAPI,
    @ApplicationContext private val context: Context,
    @Named("UUID") private val deviceId: String,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
): SavedSearchConditionsRepository {

    /**
     * Secondary constructor that fixes the dispatcher to Dispatchers.IO, the same value the
     * primary constructor uses by default, so callers passing only the API, context and device ID
     * need not supply a dispatcher.
     */
    constructor(
        api: SavedSearchConditionsAPI,
        context: Context,
        deviceId: String
    )
            :this(
        api,context,deviceId, Dispatchers.IO
    )

    /**
     * 保存済みの検索条件を取得する
     */
    override suspend fun fetch(
        sort: SavedSearchConditionsSortOption
    ): Result<List<SavedSearchConditionsModel>, SavedSearchConditionsRepositoryError> = withContext(ioDispatcher) {
        // インターネット接続を確認
        if (!NetworkCommon.isConnected(context)) {
            // When offline, no request is sent and the caller receives NetworkError with no status
            // or message.
            Timber.w("ネットワークに接続していません")
            return@withContext Err(SavedSearchConditionsRepositoryError.NetworkError)
        }

        try {
            // The sort option is turned into the API's parameter string, for example CREATED_AT
            // with DESC becomes "-created_at", and is sent with the device ID and the service
            // name.
            val response = api.fetch(
                deviceId,
                SERVICE,
                sort.toParamString()
            )
            // Status code and message are read once and reused by every error variant below, so
            // each Err carries the HTTP details of this response.
            val status = response.code()
            val message = response.message()

            // In Retrofit, isSuccessful is true for codes 200 to 299, so the range checks below
            // only ever see non-2xx codes.
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx reply without a body is not treated as an empty list; it becomes
                // ServerResponseError carrying the 2xx status, e.g. ServerResponseError(200,
                // message).
                if (body != null) {
                    // 検索条件の取得に成功
                    Timber.i("検索条件の取得に成功")
                    // Each entity is translated to a domain model in order; an empty JSON array
                    // yields Ok with an empty list.
                    return@withContext Ok(body.map { it.translate() })

                } else {
                    // 検索条件の取得に失敗
                    Timber.e("検索条件の取得に失敗 ResponseBodyが存在しない")
                    return@withContext Err(SavedSearchConditionsRepositoryError.ServerResponseError(status, message))
                }
            } else if (status in 400..499) {
                // Bad Request
                Timber.e("検索条件の取得に失敗 Status Code : %d", response.code())
                // Any 4xx status, e.g. 404, becomes RequestError with that code and message.
                return@withContext Err(SavedSearchConditionsRepositoryError.RequestError(status, message))
            } else if (status in 500..599) {
                // Server Error
                Timber.e("検索条件の取得に失敗 Status Code : %d", response.code())
                // Any 5xx status, e.g. 503, becomes ServerResponseError.
                return@withContext Err(SavedSearchConditionsRepositoryError.ServerResponseError(status, message))
            } else {
                // Unknown Error
                Timber.e("検索条件の取得に失敗: %s", HttpException(response))
                // Codes outside 2xx, 4xx and 5xx, such as 1xx or 3xx, are wrapped in an
                // HttpException and returned as UnexpectedResponseError.
                return@withContext Err(SavedSearchConditionsRepositoryError.UnexpectedResponseError(HttpException(response)))
            }
        } catch (e: Exception) {
            // Exceptions from the API call, body conversion or translate() end here and are
            // returned as UnexpectedResponseError holding the original exception.
            Timber.e("検索条件の取得に失敗: %s", e.toString())
            return@withContext Err(SavedSearchConditionsRepositoryError.UnexpectedResponseError(e))
        }
    }

    /**
     * 検索条件の登録をする
     */
    override suspend fun register(searchConditions: List<NewlyArrivalOptions>): Result<List<SavedSearchConditionsModel>, SavedSearchConditionsRepositoryError> = withContext(ioDispatcher) {
        // インターネット接続を確認
        if (!NetworkCommon.isConnected(context)) {
            Timber.w("ネットワークに接続していません")
            return@withContext Err(SavedSearchConditionsRepositoryError.NetworkError)
        }

        try {
            // Each NewlyArrivalOptions is converted by translateRegister and all are sent in one
            // request; an empty list is sent unchanged.
            val response = api.register(
                deviceId,
                searchConditions.map { RequestSavedSearchConditionsEntity.translateRegister(it) }
            )
            val status = response.code()
            val message = response.message()

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // 検索条件の登録に成功
                    Timber.i("検索条件の登録に成功")
                    // The server's reply is a list, translated element by element, so the caller
                    // receives the registered conditions in the order the server returns them.
                    return@withContext Ok(body.map { it.translate() })
                } else {
                    // 検索条件の登録に失敗
                    Timber.e("検索条件の登録に失敗 ResponseBodyが存在しない")
                    return@withContext Err(SavedSearchConditionsRepositoryError.ServerResponseError(status, message))
                }
            } else if (status in 400..499) {
                // Bad Request
                Timber.e("検索条件の登録に失敗 Status Code : %d", response.code())
                return@withContext Err(SavedSearchConditionsRepositoryError.RequestError(status, message))
            } else if (status in 500..599) {
                // Server Error
                Timber.e("検索条件の登録に失敗 Status Code : %d", response.code())
                return@withContext Err(SavedSearchConditionsRepositoryError.ServerResponseError(status, message))
            } else {
                // Unknown Error
                Timber.e("検索条件の登録に失敗: %s", HttpException(response))
                return@withContext Err(SavedSearchConditionsRepositoryError.UnexpectedResponseError(HttpException(response)))
            }
        } catch (e: Exception) {
            Timber.e("検索条件の登録に失敗: %s", e.toString())
            return@withContext Err(SavedSearchConditionsRepositoryError.UnexpectedResponseError(e))
        }
    }

    /**
     * 保存済みの検索条件を更新する。
     */
    override suspend fun update(conditionsId: String, searchConditions: SavedSearchConditionsModel): Result<SavedSearchConditionsModel, SavedSearchConditionsRepositoryError> = withContext(ioDispatcher) {
        // インターネット接続を確認
        if (!NetworkCommon.isConnected(context)) {
            Timber.w("ネットワークに接続していません")
            return@withContext Err(SavedSearchConditionsRepositoryError.NetworkError)
        }

        try {
            // The ID is passed separately from the model converted by
            // RequestSavedSearchConditionsEntity.translate, so conditionsId, not the model,
            // selects which saved condition is changed.
            val response = api.patch(
                deviceId,
                conditionsId,
                RequestSavedSearchConditionsEntity.translate(searchConditions)
            )
            val status = response.code()
            val message = response.message()

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // 検索条件の更新に成功
                    Timber.i("検索条件の更新に成功")
                    // Unlike fetch and register, the reply here is a single entity and is
                    // translated directly.
                    return@withContext Ok(body.translate())
                } else {
                    // 検索条件の更新に失敗
                    Timber.e("検索条件の更新に失敗 ResponseBodyが存在しない")
                    return@withContext Err(SavedSearchConditionsRepositoryError.ServerResponseError(status, message))
                }
            } else if (status in 400..499) {
                // Bad Request
                Timber.e("検索条件の更新に失敗 Status Code : %d", response.code())
                return@withContext Err(SavedSearchConditionsRepositoryError.RequestError(status, message))
            } else if (status in 500..599) {
                // Server Error
                Timber.e("検索条件の更新に失敗 Status Code : %d", response.code())
                return@withContext Err(SavedSearchConditionsRepositoryError.ServerResponseError(status, message))
            } else {
                // Unknown Error
                Timber.e("検索条件の更新に失敗: %s", HttpException(response))
                return@withContext Err(SavedSearchConditionsRepositoryError.UnexpectedResponseError(HttpException(response)))
            }
        } catch (e: Exception) {
            Timber.e("検索条件の更新に失敗: %s", e.toString())
            return@withContext Err(SavedSearchConditionsRepositoryError.UnexpectedResponseError(e))
        }
    }

    /**
     * 保存済みの検索条件を削除する。
     */
    override suspend fun delete(conditionsId: String): Result<Unit, SavedSearchConditionsRepositoryError> = withContext(ioDispatcher) {
        // インターネット接続を確認
        if (!NetworkCommon.isConnected(context)) {
            Timber.w("ネットワークに接続していません")
            return@withContext Err(SavedSearchConditionsRepositoryError.NetworkError)
        }

        try {
            val response = api.delete(deviceId, conditionsId)

            val status = response.code()
            val message = response.message()
            // The body is read before the status check because the success branch tests it
            // together with the status code.
            val body = response.body()

            if (response.isSuccessful) {
                // A 204 response carries no body, so it counts as success even though body is
                // null; a 200 with a null body still becomes ServerResponseError(200, message).
                if (body != null || status == 204) {
                    // 検索条件の削除に成功
                    Timber.i("検索条件の削除に成功")
                    // Nothing from the reply is passed on; success is reported only as Ok(Unit).
                    return@withContext Ok(Unit)
                } else {
                    // 検索条件の削除に失敗
                    Timber.e("検索条件の削除に失敗 ResponseBodyが存在しない")
                    return@withContext Err(SavedSearchConditionsRepositoryError.ServerResponseError(status, message))
                }
            } else if (status in 400..499) {
                // Bad Request
                Timber.e("検索条件の削除に失敗 Status Code : %d", response.code())
                // Same status mapping as the other operations: 4xx here, 5xx below, anything else
                // as UnexpectedResponseError.
                return@withContext Err(SavedSearchConditionsRepositoryError.RequestError(status, message))
            } else if (status in 500..599) {
                // Server Error
                Timber.e("検索条件の削除に失敗 Status Code : %d", response.code())
                return@withContext Err(SavedSearchConditionsRepositoryError.ServerResponseError(status, message))
            } else {
                // Unknown Error
                Timber.e("検索条件の削除に失敗: %s", HttpException(response))
                return@withContext Err(SavedSearchConditionsRepositoryError.UnexpectedResponseError(HttpException(response)))
            }
        } catch (e: Exception) {
            Timber.e("検索条件の削除に失敗: %s", e.toString())
            return@withContext Err(SavedSearchConditionsRepositoryError.UnexpectedResponseError(e))
        }
    }

    /**
     * ソート条件をAPIで定義してある値に変換する
     */
    private fun SavedSearchConditionsSortOption.toParamString(): String {
        // Builds the sort value by prefixing "-" for DESC and nothing for ASC to the field name,
        // e.g. NEWEST_PROPERTY_REGISTERED_AT with ASC gives "newest_property_registered_at".
        // Because every when here is used as a value, the compiler requires each Condition and
        // Order to be handled.
        return when (condition) {
            SavedSearchConditionsSortOption.Condition.CREATED_AT -> {
                when (order) {
                    SavedSearchConditionsSortOption.Order.ASC -> ""
                    SavedSearchConditionsSortOption.Order.DESC -> "-"
                } + "created_at"
            }
            SavedSearchConditionsSortOption.Condition.NEW_ARRIVALS_COUNT -> {
                when (order) {
                    SavedSearchConditionsSortOption.Order.ASC -> ""
                    SavedSearchConditionsSortOption.Order.DESC -> "-"
                } + "new_arrivals_count"
            }
            SavedSearchConditionsSortOption.Condition.NEWEST_PROPERTY_REGISTERED_AT -> {
                when (order) {
                    SavedSearchConditionsSortOption.Order.ASC -> ""
                    SavedSearchConditionsSortOption.Order.DESC -> "-"
                } + "newest_property_registered_at"
            }
        }
    }

    companion object {
        /**
         * Sent as the service argument of the fetch request only; the other calls do not pass it.
         */
        private const val SERVICE = "rent"
    }
}
