/*
 * Forwards every favorite operation result event, unfiltered and in emission order, to the native
 * recommend fragment's handleFavoriteOperationResult.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent

import kotlinx.coroutines.flow.FlowCollector

class RecommendFavoriteOperationResultCollector(
    private val fragment: HomeDetailNativeRecommendFragment
) : FlowCollector<FavoriteOperationResultEvent> {
    override suspend fun emit(value: FavoriteOperationResultEvent) {
        fragment.handleFavoriteOperationResult(value)
    }
}
