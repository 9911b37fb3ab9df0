/*
 * Implements HomeRepository by calling the home search and home group HTTP APIs and turning every
 * outcome into a Result of a domain value or a HomeRepositoryError. Each method moves its work
 * onto ioDispatcher and checks connectivity first, returning ConnectionError without any request
 * when offline. It then makes one API call and sorts the response the same way in each method. A
 * 2xx response with usable content is parsed, 4xx becomes RequestError and 5xx becomes
 * ResponseError. Any other status becomes UnexpectedResponseError wrapping an HttpException, and
 * thrown exceptions are caught and become Err values too. The class keeps no mutable state, so its
 * methods can be called in any order.
 */
package com.calralix.myhome.rent.infra.repositories.home_search

import android.content.Context
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search.ResponseHomeSearchGroupResultsModel
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepository
import com.calralix.myhome.rent.domain.usecases.home_search.repository_interfaces.HomeRepositoryError
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPI
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchAPI
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.net.NetworkCommon
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

/**
 * All dependencies come from Hilt; ioDispatcher defaults to Dispatchers.IO, and passing another
 * dispatcher changes where every method's network and parsing work runs.
 */
class HomeDataStore @Inject constructor(
    private val homeSearchAPI: HomeSearchAPI,
    private val homeGroupAPI: HomeGroupAPI,
    @ApplicationContext private val context: Context,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : HomeRepository {

    companion object {
        private const val HTTP_CODE_SUCCESS = 200
    }

    /**
     * Groups the returned markers by exact latitude and longitude equality. For items A and B at
     * (35.0, 139.0) and C at (34.0, 135.0), A and B each produce an entry with groupIds [A, B] and
     * C produces [C]. The Set then collapses the two [A, B] entries only if
     * HomeGroupPositionCoordinateModel compares by value.
     */
    override suspend fun searchHomePositionCoordinates(
        queryItems: Map<String, String>
    ): Result<Set<HomeGroupPositionCoordinateModel>, HomeRepositoryError> {
        return withContext(ioDispatcher) {
            // Returning from withContext ends the whole method with ConnectionError, so no request
            // is sent while offline.
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(HomeRepositoryError.ConnectionError)
            }

            try {
                val response = homeSearchAPI.searchHomePositionCoordinates(queryItems)
                // Code and message are read once here and reused by every error branch below, so
                // each Err carries the server's status line.
                val code = response.code()
                val errorMessage = response.message()

                // Retrofit treats only 2xx codes as successful; a 2xx with a null body still
                // becomes a ResponseError carrying that 2xx code.
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        val sameCoordinatesHomeGroupIds: ArrayList<HomeGroupPositionCoordinateModel> =
                            arrayListOf()
                        for (item in body.items) {
                            // The filter always includes item itself, so sameCoordinateItems is
                            // never empty and the first() calls below have an element to return.
                            val sameCoordinateItems = body.items.filter {
                                (it.latitude == item.latitude) && (it.longitude == item.longitude)
                            }
                            // Group ids keep the order of body.items, so every entry built for the
                            // same coordinate gets an identical id list.
                            val groupIds = sameCoordinateItems.map { it.groupId }
                            val geoCoordinate = PositionCoordinateModel(
                                sameCoordinateItems.first().latitude,
                                sameCoordinateItems.first().longitude
                            )
                            // One entry is added per input item, duplicates included; collapsing
                            // those duplicates is left to the toSet call below.
                            sameCoordinatesHomeGroupIds.add(
                                HomeGroupPositionCoordinateModel(
                                    groupId = groupIds,
                                    positionCoordinate = geoCoordinate
                                )
                            )
                        }
                        //　まとめるとgroup数は少なくなる想定
                        val result = sameCoordinatesHomeGroupIds.toSet()

                        // An empty items list still reaches this point and yields Ok with an empty
                        // set rather than an error.
                        Ok(result)
                    } else {
                        Timber.e("位置情報の取得に失敗 ResponseBodyが存在しない")
                        Err(
                            HomeRepositoryError.ResponseError(
                                code = code,
                                message = errorMessage
                            )
                        )
                    }
                } else if (code in 400..499) {
                    // Client errors (400 to 499) map to RequestError so callers can tell a
                    // rejected query apart from a server failure.
                    Timber.e("位置情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.RequestError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else if (code in 500..599) {
                    // Server errors (500 to 599) map to ResponseError, the same type used above
                    // for a successful response without a body.
                    Timber.e("位置情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.ResponseError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else {
                    // Reached only for non-2xx codes outside 400 to 599, such as 1xx or 3xx; the
                    // HttpException carries the raw response for the caller.
                    Timber.e("位置情報の取得に失敗: %s", HttpException(response))
                    Err(HomeRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            } catch (e: Exception) {
                // Anything thrown by the API call or by the grouping, such as an I/O failure, ends
                // here as UnexpectedResponseError instead of propagating.
                Timber.e("位置情報の取得に失敗: %s", e.toString())
                Err(HomeRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Reads only the first element of the response list and converts each of its groups into a
     * HomeInfoParent. Each group is encoded to a JSON string with kotlinx.serialization and
     * re-parsed as an org.json JSONObject, because HomeInfoParent.createInstance takes a
     * JSONObject. The shouldReset and pageSize arguments do not affect the request.
     */
    override suspend fun searchHomeGroups(
        queryItems: Map<String, String>,
        shouldReset: Boolean,
        pageSize: Int
    ): Result<List<HomeInfoParent>, HomeRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(HomeRepositoryError.ConnectionError)
            }

            try {
                // The full query map is written to the debug log before the request.
                Timber.d("queryItems is $queryItems")
                val response = homeSearchAPI.homeSearchGroups(queryItems)
                val code = response.code()
                val errorMessage = response.message()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        Timber.d("物件情報の取得に成功 $body")
                        // An empty response list makes first() throw NoSuchElementException, which
                        // the generic catch turns into UnexpectedResponseError.
                        val item = body.first()
                        val homeInfoList = item.groups.map { group ->
                            val str = Json.encodeToString(group)
                            // A JSONException from parsing or createInstance is also handled only
                            // by the generic catch here, so it becomes UnexpectedResponseError,
                            // not the ResponseError(200) used by other methods.
                            HomeInfoParent.createInstance(JSONObject(str))
                        }
                        Ok(homeInfoList)
                    } else {
                        Timber.e("物件情報の取得に失敗 ResponseBodyが存在しない")
                        Err(
                            HomeRepositoryError.ResponseError(
                                code = code,
                                message = errorMessage
                            )
                        )
                    }
                } else if (code in 400..499) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.RequestError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else if (code in 500..599) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.ResponseError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else {
                    Timber.e("物件情報の取得に失敗: " + HttpException(response))
                    Err(HomeRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            } catch (e: Exception) {
                Timber.e("物件情報の取得に失敗: %s", e.toString())
                Err(HomeRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Uses the same search endpoint as the other overload but returns the translated result model
     * and records the URL that was actually requested. It uses firstOrNull, so an empty response
     * list becomes a ResponseError rather than an exception.
     */
    override suspend fun searchHomeGroups(queryItems: Map<String, String>):
        Result<ResponseHomeSearchGroupResultsModel, HomeRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(HomeRepositoryError.ConnectionError)
            }

            try {
                Timber.d("queryItems is $queryItems")
                val response = homeSearchAPI.homeSearchGroups(queryItems)
                val code = response.code()
                val errorMessage = response.message()

                if (response.isSuccessful) {
                    val body = response.body()
                    // body is kept only for the success log; the decision to succeed rests on item
                    // alone.
                    val item = response.body()?.firstOrNull()
                    if (item != null) {
                        Timber.d("物件情報の取得に成功 $body")
                        val responseHomeSearchGroupResultsModel =
                            item.translate()

                        // リクエストURLのパラメータのうち一部をデコード
                        val query = response.raw().request.url.toString().split("&")
                            .map { param ->
                                var p = param
                                // The URL is split on every "&", and only segments that begin with
                                // one of these two parameter names are URL-decoded. For example,
                                // "layout1=1LDK%2C2LDK" becomes "layout1=1LDK,2LDK". The first
                                // segment also holds the scheme, host, path and "?", so a
                                // parameter in first position never matches and stays encoded.
                                if (p.startsWith("cityIDstationIDs=") || p.startsWith("layout1=")) {
                                    // URLDecoder also turns "+" into a space, so a literal plus
                                    // sign in these two values must arrive percent-encoded as %2B
                                    // to survive.
                                    p = URLDecoder.decode(p, "UTF-8")
                                }
                                // Segments that are not matched are passed through unchanged, so
                                // the rejoined string differs from the request URL only in the two
                                // decoded parameters.
                                p
                            }
                        // 手動でsearchedUrlを設定
                        responseHomeSearchGroupResultsModel.searchedUrl = query.joinToString("&")

                        // searchedUrl is assigned after translate(), so any value translate() put
                        // there is replaced by the rebuilt URL.
                        Ok(responseHomeSearchGroupResultsModel)
                    } else {
                        Timber.e("物件情報の取得に失敗 ResponseBodyが存在しない")
                        Err(
                            HomeRepositoryError.ResponseError(
                                code = code,
                                message = errorMessage
                            )
                        )
                    }
                } else if (code in 400..499) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.RequestError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else if (code in 500..599) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.ResponseError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else {
                    Timber.e("物件情報の取得に失敗: " + HttpException(response))
                    Err(HomeRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            } catch (e: Exception) {
                Timber.e("物件情報の取得に失敗: %s", e.toString())
                Err(HomeRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Like the list overload of searchHomeGroups, but also returns the server's total hit count as
     * the first item of the Pair.
     */
    override suspend fun searchHomeGroupsWithTotalCount(
        queryItems: Map<String, String>,
        shouldReset: Boolean,
        pageSize: Int
    ): Result<Pair<Int, List<HomeInfoParent>>, HomeRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(HomeRepositoryError.ConnectionError)
            }

            try {
                val response = homeSearchAPI.homeSearchGroups(queryItems)
                val code = response.code()
                val errorMessage = response.message()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // The count comes from the first results entry of the first response
                        // element. If the list, results or its first entry is missing, or total is
                        // null, the count defaults to 0.
                        val totalCount = body.firstOrNull()?.let {
                            it.results?.firstOrNull()?.total
                        } ?: 0
                        // Unlike the count lookup above, this uses first(), so an empty response
                        // list throws here and the method returns UnexpectedResponseError instead
                        // of a zero count.
                        val homeInfoList = body.first().groups.map { group ->
                            val str = Json.encodeToString(group)
                            HomeInfoParent.createInstance(JSONObject(str))
                        }

                        // The count and the list are independent values: a total of 0 can come
                        // with a non-empty list, and a large total can come with a short page.
                        Ok(totalCount to homeInfoList)
                    } else {
                        Timber.e("物件情報の取得に失敗 ResponseBodyが存在しない")
                        Err(
                            HomeRepositoryError.ResponseError(
                                code = code,
                                message = errorMessage
                            )
                        )
                    }
                } else if (code in 400..499) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.RequestError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else if (code in 500..599) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.ResponseError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else {
                    Timber.e("物件情報の取得に失敗: " + HttpException(response))
                    Err(HomeRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            } catch (e: Exception) {
                Timber.e("物件情報の取得に失敗: %s", e.toString())
                Err(HomeRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Looks up several homes in one request by passing their ids together in the PSID query
     * parameter. The body is read as raw text and parsed with org.json rather than a serialized
     * model.
     */
    override suspend fun searchHomeItems(
        homeIds: List<HomeId>
    ): Result<List<HomeInfo>, HomeRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(HomeRepositoryError.ConnectionError)
            }

            try {
                // Ids are joined with commas in list order. For example, ids "101" and "102" give
                // PSID=101,102, and an empty list sends an empty PSID value.
                val queryItems = mapOf(
                    "PSID" to homeIds.map { it.value }.joinToString(",")
                )
                val response = homeSearchAPI.homeItemsSearchRequest(queryItems)
                val code = response.code()
                val errorMessage = response.message()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // string() reads the whole body into memory and consumes it, so the body
                        // cannot be read a second time.
                        val infoList = JSONArray(body.string()).run {
                            // Only the first object of the top-level array is used; an empty array
                            // throws JSONException, which is caught below as ResponseError(200).
                            getJSONObject(0)
                        }.getJSONArray("items").run {
                            (0 until length()).map {
                                // Each element of the "items" array is passed to
                                // HomeInfo.createInstance with null as its second argument,
                                // keeping the server's item order.
                                getJSONObject(it)
                            }
                        }.map {
                            HomeInfo.createInstance(it, null)
                        }

                        Ok(infoList)
                    } else {
                        Timber.e("物件情報の取得に失敗 ResponseBodyが存在しない")
                        Err(
                            HomeRepositoryError.ResponseError(
                                code = code,
                                message = errorMessage
                            )
                        )
                    }
                } else if (code in 400..499) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.RequestError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else if (code in 500..599) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.ResponseError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else {
                    Timber.e("物件情報の取得に失敗: %s", HttpException(response))
                    Err(HomeRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            } catch (e: JSONException) {
                Timber.e("物件情報の取得に失敗 JSONObjectの取得に失敗 $e")
                // The JSONException catch must come before the generic one because JSONException
                // is itself an Exception. Malformed JSON from a successful response is therefore
                // reported as ResponseError with the fixed code 200 and the exception text as
                // message.
                Err(HomeRepositoryError.ResponseError(200, e.toString()))
            } catch (e: Exception) {
                Timber.e("物件情報の取得に失敗: %s", e.toString())
                Err(HomeRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Fetches one home group through homeGroupAPI, using the home id as the psids argument, and
     * translates the first response element.
     */
    override suspend fun getHomeGroup(homeId: HomeId): Result<HomeInfoParent, HomeRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(HomeRepositoryError.ConnectionError)
            }

            try {
                val pageGroupId = homeId.value
                val response = homeGroupAPI.getHomeGroupInfo(psids = pageGroupId)
                val code = response.code()
                val errorMessage = response.message()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // An empty response list makes first() throw NoSuchElementException, which
                        // becomes UnexpectedResponseError; translation errors that are
                        // JSONExceptions become ResponseError(200) instead.
                        val homeInfo = body.first().translate()

                        Ok(homeInfo)
                    } else {
                        Timber.e("物件情報の取得に失敗 ResponseBodyが存在しない")
                        Err(
                            HomeRepositoryError.ResponseError(
                                code = code,
                                message = errorMessage
                            )
                        )
                    }
                } else if (code in 400..499) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.RequestError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else if (code in 500..599) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.ResponseError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else {
                    Timber.e("物件情報の取得に失敗: " + HttpException(response))
                    Err(HomeRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            } catch (e: JSONException) {
                Timber.e("物件情報の取得に失敗 JSONObjectの取得に失敗 $e")
                Err(HomeRepositoryError.ResponseError(200, e.toString()))
            } catch (e: Exception) {
                Timber.e("物件情報の取得に失敗: %s", e.toString())
                Err(HomeRepositoryError.UnexpectedResponseError(e))
            }
        }
    }

    /**
     * Fetches a home by group id through the search API's getHomeInfo endpoint. Its groups are
     * converted the same way as in searchHomeGroups, but only the first is returned.
     */
    override suspend fun getHome(groupId: HomeGroupId): Result<HomeInfoParent, HomeRepositoryError> {
        return withContext(ioDispatcher) {
            if (!NetworkCommon.isConnected(context)) {
                Timber.w("ネットワークに接続していません")
                return@withContext Err(HomeRepositoryError.ConnectionError)
            }

            try {
                val pageGroupId = groupId.value
                val response = homeSearchAPI.getHomeInfo(pageGroupId)
                val code = response.code()
                val errorMessage = response.message()

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        Timber.d("物件情報の取得に成功 $body")
                        // Both first() calls in this branch throw NoSuchElementException on empty
                        // input, for an empty response list or a first element with no groups, and
                        // that ends as UnexpectedResponseError.
                        val item = body.first()
                        val homeInfoList = item.groups.map { group ->
                            val str = Json.encodeToString(group)
                            // Every group is converted even though only the first is returned, so
                            // a JSONException from any later group still fails the whole call with
                            // ResponseError(200).
                            HomeInfoParent.createInstance(JSONObject(str))
                        }

                        Ok(homeInfoList.first())
                    } else {
                        Timber.e("物件情報の取得に失敗 ResponseBodyが存在しない")
                        Err(
                            HomeRepositoryError.ResponseError(
                                code = code,
                                message = errorMessage
                            )
                        )
                    }
                } else if (code in 400..499) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.RequestError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else if (code in 500..599) {
                    Timber.e("物件情報の取得に失敗 Status Code : %d", response.code())
                    Err(
                        HomeRepositoryError.ResponseError(
                            code = code,
                            message = errorMessage
                        )
                    )
                } else {
                    Timber.e("物件情報の取得に失敗: %s", HttpException(response))
                    Err(HomeRepositoryError.UnexpectedResponseError(HttpException(response)))
                }
            } catch (e: JSONException) {
                Timber.e("物件情報の取得に失敗 JSONObjectの取得に失敗 $e")
                // Ordered before the generic catch for the same reason as in searchHomeItems; a
                // JSON parse failure is reported with status 200 even though no HTTP error
                // occurred.
                Err(HomeRepositoryError.ResponseError(200, e.toString()))
            } catch (e: Exception) {
                Timber.e("物件情報の取得に失敗: %s", e.toString())
                Err(HomeRepositoryError.UnexpectedResponseError(e))
            }
        }
    }
}
