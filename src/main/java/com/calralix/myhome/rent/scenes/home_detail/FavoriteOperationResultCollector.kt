/*
 * Passes each favorite operation result event from the flow straight to the fragment, which does
 * all the handling, and this collector keeps no state.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteOperationResultCollector(
    private val fragment: HomeDetailNativeFragment,
): FlowCollector<FavoriteOperationResultEvent> {
    override suspend fun emit(value: FavoriteOperationResultEvent) {
        fragment.handleFavoriteOperationResult(value)
    }
}
