/*
 * Wraps the provider's callback-style search in a callbackFlow whose listener pushes each response
 * into the channel.
 */
package com.calralix.myhome.rent.domain.usecases.new_arrival

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

internal fun HomeInfoBaseProvider.search(
    isNewArrival: Boolean
): Flow<Result<List<HomeInfoParent>, NewArrivalHomeSearchError>> = callbackFlow {
    // This two-argument call reaches the provider's own search method, not this extension.
    search(isNewArrival, SearchResponseListener(this))
    // Keeps the flow open while results arrive later through the listener; nothing here closes the
    // channel, so collection ends only when the collector cancels.
    awaitClose()
}
