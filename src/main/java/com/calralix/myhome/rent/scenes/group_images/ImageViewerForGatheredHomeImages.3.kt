package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.MediaModel

// Shows one gathered media item, picking the layout that fits its kind.
@Composable
fun HomeDetailContentItem(
    item: HomeMediaModel,
    toggleVisibilityOfDealerInfoFields: (isVisible: Boolean) -> Unit,
    navigateToOtherWebView: (url: String) -> Unit,
    sendTDWithEventName: (eventName: String) -> Unit,
    modifier: Modifier
) {
    val media = item.media
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Media kinds not listed here leave the Box empty.
        when (media) {
            is MediaModel.HomeImageModel -> {
                HomeImage(
                    url = media.url,
                    toggleVisibilityOfDealerInfoFields = toggleVisibilityOfDealerInfoFields,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            is MediaModel.HomePanoramaModel -> {
                // Panoramas reuse the video composable, told apart only by isPanorama.
                HomeVideo(
                    url = media.url,
                    isPanorama = true,
                    navigateToOtherWebView = navigateToOtherWebView,
                    sendTDWithEventName = sendTDWithEventName,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            is MediaModel.HomeVideoModel -> {
                // A video with no thumbnail goes through HomeVideo, the same path panoramas use
                // but with isPanorama off.
                if (media.thumbnailUrl == null) {
                    HomeVideo(
                        url = media.url,
                        isPanorama = false,
                        navigateToOtherWebView = navigateToOtherWebView,
                        sendTDWithEventName = sendTDWithEventName,
                        modifier = Modifier.align(Alignment.Center)
                    )
                } else {
                    // This branch runs only when thumbnailUrl is non-null.
                    HomeVideoThumbnail(
                        url = media.url,
                        thumbnailUrl = media.thumbnailUrl,
                        navigateToOtherWebView = navigateToOtherWebView,
                        sendTDWithEventName = sendTDWithEventName,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            else -> {}
        }
    }

}

// Loads the image at its original size and shows a spinner, the zoomable image or an error text.
@Composable
fun HomeImage(
    url: String,
    toggleVisibilityOfDealerInfoFields: (isVisible: Boolean) -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    val loader = ImageLoader(context = context)
    // Size.ORIGINAL asks Coil for the full-resolution image instead of one scaled to the layout
    // size.
    val request = ImageRequest.Builder(context = context)
        .data(url)
        .size(Size.ORIGINAL)
        .build()

    // Any state other than Loading and Success, such as Error or Empty, falls through to the error
    // text.
    when (rememberAsyncImagePainter(model = request, imageLoader = loader).state) {
        is AsyncImagePainter.State.Loading -> {
            CircularProgressIndicator(
                modifier = modifier
            )
        }

        is AsyncImagePainter.State.Success -> {
            // The same request and loader that produced Success are handed on, so ZoomableImage
            // shows what was just loaded.
            ZoomableImage(
                request = request,
                loader = loader,
                toggleVisibilityOfDealerInfoFields = toggleVisibilityOfDealerInfoFields,
                modifier = Modifier
            )
        }

        else -> Text(
            text = stringResource(id = R.string.load_image_error),
            modifier = modifier
        )
    }


}
