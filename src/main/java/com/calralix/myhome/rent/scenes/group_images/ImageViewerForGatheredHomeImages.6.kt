package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.request.ImageRequest
import com.calralix.myhome.rent.domain.models.group_images.LocalSharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.util.TreasureDataUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Image that can be zoomed and panned: gestures update the scale and offset state,
// which are applied to the image's graphics layer. A long press launches tracking work.
@Composable
fun ZoomableImage(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    model: ImageRequest,
    imageLoader: ImageLoader,
    toggleVisibilityOfDealerInfoFields: (Boolean) -> Unit,
    minScale: Float = 1f,
    maxScale: Float = 3f,
    contentScale: ContentScale = ContentScale.Fit,
    modifier: Modifier,
){
    val context = LocalContext.current
    val trackingModel = LocalSharedGatheredHomeImagesTrackingModel.current
    val treasureData = TreasureDataUtil.getTreasureData(context)

    val painter = coil.compose.rememberAsyncImagePainter(
        model = model,
        imageLoader = imageLoader
    )

    // These are passed as state holders so zoomGestures can write to them. graphicsLayer reads
    // them while drawing, so pan and zoom changes redraw without recomposing.
    var zoomScale = remember { mutableStateOf(1f) }
    var offsetX = remember { mutableStateOf(1f) }
    var offsetY = remember { mutableStateOf(1f) }

    val combinedClickModifier: Modifier = modifier
        .combinedClickable(
            onLongClick = {
                coroutineScope.launch {
                    // This runs on coroutineScope, which by default is tied to this composition
                    // and is cancelled when it leaves.
                    zoomableImageLaunch(
                        treasureData,
                        trackingModel,
                        context,
                        imageLoader,
                        model
                    )
                }
            },
            onClick = {}
        )
        .clip(RectangleShape)
        .background(Color.Transparent)

    Box(
        modifier = combinedClickModifier
            .pointerInput(Unit) {
                // awaitEachGesture runs this block again for every new gesture once all pointers
                // are up. The Unit key keeps the handler alive across recompositions; the
                // remembered holders stay the same objects.
                awaitEachGesture {
                    zoomGestures(zoomScale,toggleVisibilityOfDealerInfoFields,offsetX,offsetY)
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.align(Alignment.Center)
                .graphicsLayer {
                    // The stored zoom is left unclamped and only the drawn scale is held to
                    // minScale..maxScale. With the defaults, a zoom of 5 draws at 3 and 0.5 draws
                    // at 1.
                    scaleX = maxOf(minScale, minOf(maxScale, zoomScale.value))
                    scaleY = maxOf(minScale, minOf(maxScale, zoomScale.value))
                    translationX = offsetX.value
                    translationY = offsetY.value
                }
                .fillMaxSize(),
            contentScale = contentScale
        )
    }
}
