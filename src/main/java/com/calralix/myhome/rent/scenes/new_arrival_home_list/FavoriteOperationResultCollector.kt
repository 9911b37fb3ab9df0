/*
 * Passes each favorite operation result event from the flow straight to the fragment's
 * handleFavoriteOperationResult, which decides how the fragment reacts.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteOperationResultCollector(
    private val fragment: NewArrivalHomeListFragment
) : FlowCollector<FavoriteOperationResultEvent> {

    override suspend fun emit(value: FavoriteOperationResultEvent) {
        fragment.handleFavoriteOperationResult(value)
    }
}
