/*
 * Passes every favorite-operation result event from the collected flow straight to the fragment's
 * handleFavoriteOperationResult, so all of the handling stays in the fragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteOperationResultCollector(
    private val fragment: NewArrivalHomeSummaryFragment
) : FlowCollector<FavoriteOperationResultEvent> {
    override suspend fun emit(value: FavoriteOperationResultEvent) {
        fragment.handleFavoriteOperationResult(value)
    }
}
