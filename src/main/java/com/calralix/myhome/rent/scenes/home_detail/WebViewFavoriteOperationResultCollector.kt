/*
 * Forwards each favorite operation result event to the web view fragment's
 * handleFavoriteOperationResult, so that method can serve as a FlowCollector.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.scenes.main.FavoriteOperationResultEvent
import kotlinx.coroutines.flow.FlowCollector

class WebViewFavoriteOperationResultCollector(private val fragment: HomeDetailWebViewFragment) :
    FlowCollector<FavoriteOperationResultEvent> {
    override suspend fun emit(value: FavoriteOperationResultEvent) {
        fragment.handleFavoriteOperationResult(value)
    }
}
