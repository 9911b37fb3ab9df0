/*
 * Adapts the fragment's favorite result handler to a FlowCollector, so each event the flow emits
 * reaches handleFavoriteOperationResult in emission order.
 */
package com.calralix.myhome.rent.scenes.group_images

import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent

import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteResultCollector(private val fragment: ImageViewerForGatheredHomeImagesFragment) :
    FlowCollector<FavoriteOperationResultEvent> {
    override suspend fun emit(value: FavoriteOperationResultEvent) {
        fragment.handleFavoriteOperationResult(value)
    }
}
