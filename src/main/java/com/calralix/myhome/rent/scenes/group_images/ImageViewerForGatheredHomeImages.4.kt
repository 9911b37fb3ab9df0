package com.calralix.myhome.rent.scenes.group_images

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.calralix.myhome.rent.R

@Composable
fun HomeVideoThumbnail(
    url: String,
    thumbnailUrl: String,
    navigateToOtherWebView: (String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val context = LocalContext.current
        // Size.ORIGINAL decodes the thumbnail at full resolution instead of the layout size.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context).data(thumbnailUrl).size(Size.ORIGINAL).build()
        )
        // Reading painter.state here recomposes as the load moves on; every state but Loading and
        // Success shows the error text.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> CircularProgressIndicator(modifier = modifier)
            is AsyncImagePainter.State.Success -> Image(
                painter = painter,
                contentDescription = stringResource(R.string.thumbnail),
                modifier = Modifier.fillMaxSize()
            )
            else -> Text(
                text = stringResource(R.string.load_image_error),
                modifier = modifier
            )
        }
        // A thumbnail always opens its video as non-panorama.
        StartVideoButton(
            url = url,
            isPanorama = false,
            navigateToOtherWebView = navigateToOtherWebView,
            sendTDWithEventName = sendTDWithEventName,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

@Composable
fun HomeVideo(
    url: String,
    isPanorama: Boolean,
    navigateToOtherWebView: (String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        AndroidView(
            factory = { context -> WebView(context) },
            modifier = Modifier
                .fillMaxSize(),
            update = remember(url) {
                { webView: WebView ->
                    webView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webView.webChromeClient = WebChromeClient()
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    // Media in the page does not start on its own; playback needs a user gesture.
                    webView.settings.mediaPlaybackRequiresUserGesture = true
                    webView.loadUrl(url)
                    // Consume every touch on the web view
                    webView.setOnTouchListener { _, _ -> true }
                }
            }
        )
        // Drawn after the web view, so the button sits on top of it in the centre.
        StartVideoButton(
            url = url,
            isPanorama = isPanorama,
            navigateToOtherWebView = navigateToOtherWebView,
            sendTDWithEventName = sendTDWithEventName,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
