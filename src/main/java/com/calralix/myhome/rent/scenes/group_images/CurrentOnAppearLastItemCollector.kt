/*
 * Flow collector that calls the most recent stored last-item callback each time true is emitted
 * and ignores false.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.FlowCollector

private class CurrentOnAppearLastItemCollector(
    private val currentOnAppearLastItemDelegate: State<() -> Unit>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // The State is read at emit time, so a replaced lambda is picked up without restarting
            // collection.
            val currentOnAppearLastItem by currentOnAppearLastItemDelegate
            currentOnAppearLastItem()
        }
    }
}
