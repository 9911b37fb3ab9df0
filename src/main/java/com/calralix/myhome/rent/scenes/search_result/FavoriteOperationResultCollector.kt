/*
 * Passes each favorite operation result event to the fragment's handleFavoriteOperationResult, so
 * all handling of the event stays in the fragment.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteOperationResultCollector(
    private val fragment: SearchResultFragment
) : FlowCollector<FavoriteOperationResultEvent> {
    override suspend fun emit(favoriteOperationResultEvent: FavoriteOperationResultEvent) =
        fragment.handleFavoriteOperationResult(favoriteOperationResultEvent)
}
