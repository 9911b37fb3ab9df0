/*
 * Handles one pinch-and-pan gesture on an image, writing scale and offsets into Compose state
 * owned by the caller. Dealer info is hidden while the image is zoomed in. The handler waits for
 * the first press, then processes pointer events until no pointer is pressed. Call handle from a
 * pointer-input scope, once per gesture.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

class ZoomableImageGestureHandler(
    private val scale: MutableState<Float>,
    private val toggleVisibilityOfDealerInfoFields: (Boolean) -> Unit,
    private val offsetX: MutableState<Float>,
    private val offsetY: MutableState<Float>
) {
    suspend fun AwaitPointerEventScope.handle() {
        awaitFirstDown()
        do {
            val event = awaitPointerEvent()
            val zoom = event.calculateZoom()
            // Zoom is multiplicative: a scale of 1.0 and a pinch ratio of 1.5 give 1.5, which is
            // above 1 and enables panning.
            scale.value *= zoom
            if (scale.value > 1) {
                toggleVisibilityOfDealerInfoFields.invoke(false)
                val pan = event.calculatePan()
                // Pan deltas are added as they are, without dividing by the current scale.
                offsetX.value += pan.x
                offsetY.value += pan.y
            } else {
                // At or below 1x, scale snaps back to 1, offsets reset to 0f and dealer info
                // reappears.
                toggleVisibilityOfDealerInfoFields.invoke(true)
                scale.value = 1f
                offsetX.value = 0f
                offsetY.value = 0f
            }
        } while (event.changes.any { it.pressed })
    }
}
