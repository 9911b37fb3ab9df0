/*
 * Turns the provider's search callbacks into Result values and sends them into the callbackFlow's
 * channel. A success hands over the organized provider's parent list, and an error response is
 * mapped by its NetworkError kind to an empty list or a typed error. Sends use trySend because
 * these callbacks cannot suspend.
 */
package com.calralix.myhome.rent.domain.usecases.new_arrival

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.net.NetworkError
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import com.calralix.myhome.rent.provider.HomeInfoOrganizedProvider
import kotlinx.coroutines.channels.ProducerScope
import timber.log.Timber

internal class SearchResponseListener(
    private val scope: ProducerScope<Result<List<HomeInfoParent>, NewArrivalHomeSearchError>>
) : HomeInfoBaseProvider.ResponseListener {

    override fun onResponse(provider: HomeInfoBaseProvider?) {
        // Requires the responding provider to be a HomeInfoOrganizedProvider; a null or
        // differently typed provider throws at this cast.
        val homeInfoParentList = (provider as HomeInfoOrganizedProvider).getHomeInfoParentList()
        val result = scope.trySend(Ok(homeInfoParentList))
        // trySend fails without suspending when the channel is closed or full; the failure is only
        // logged, so that result is dropped.
        if (result.isFailure) {
            Timber.e("trySendに失敗 ${result.exceptionOrNull()}")
        }
    }

    override fun onErrorResponse(provider: HomeInfoBaseProvider?, error: NetworkError?) {
        val result: Result<List<HomeInfoParent>, NewArrivalHomeSearchError> = when (error) {
            // No hits is reported as an empty result rather than an error
            NetworkError.NOHIT_SEARCH_RESULT -> Ok(emptyList<HomeInfoParent>())
            // A parse failure is classed as a response problem.
            NetworkError.JSON_PARSE_FAILED -> {
                Timber.e("新着物件の検索に失敗 JSON_PARSE_FAILED")
                Err(NewArrivalHomeSearchError.ResponseError("failed parse json"))
            }
            NetworkError.REQUEST_TOO_LONG -> {
                Timber.e("新着物件の検索に失敗 REQUEST_TOO_LONG")
                Err(NewArrivalHomeSearchError.LogicError("request too long"))
            }
            else -> {
                Timber.e("新着物件の検索に失敗 UNKNOWN")
                Err(NewArrivalHomeSearchError.ResponseError("unknown error"))
            }
        }
        // A failed send is ignored here without logging.
        scope.trySend(result)
    }
}
