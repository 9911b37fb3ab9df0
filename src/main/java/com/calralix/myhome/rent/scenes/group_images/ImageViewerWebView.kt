/*
 * Shows a web page with a bottom bar of close, back and reload controls. ImageViewerWebView splits
 * its height 1:4:1 between a spacer, the page area and the bar. A null or blank address shows an
 * error text instead of the page. The bar never touches the WebView: its taps set the reloaded or
 * goBacked state flags, which rerun the AndroidView update block, and that block performs the
 * reload or back step and clears the flag. Close goes straight to the caller's popBackStack.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun ImageViewerWebView(
    url: String?,
    popBackStack: () -> Unit = { },
    modifier: Modifier = Modifier
) {

    // reloaded and goBacked are one-shot requests. The bar sets them to true and the update block
    // consumes them and resets them to false. Because the update block reads both, a change to
    // either reruns it.
    var reloaded by remember {
        mutableStateOf(false)
    }
    var goBacked by remember {
        mutableStateOf(false)
    }
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // With weights 1, 4 and 1 the page area gets two thirds of the height, so 600 of 900 px,
        // and the spacer and the bar get 150 px each.
        Spacer(Modifier.weight(1f))

        // isNullOrBlank also catches whitespace-only input such as "  ", so no WebView is created
        // for it.
        if(url.isNullOrBlank()) {
            Box (
                modifier = Modifier.weight(4f),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(R.string.image_viewer_gathered_home_images_error),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        } else {
            Box(
                modifier = Modifier.weight(4f),
                contentAlignment = Alignment.TopStart
            ) {
                // The factory builds the WebView once, while the update lambda runs after it and
                // again whenever state it reads changes. So the settings below are reapplied on
                // every rerun.
                AndroidView(
                    factory = {
                        WebView(it)
                    },
                    modifier = Modifier.fillMaxSize()
                ) {
                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    it.webChromeClient = WebChromeClient()
                    it.settings.javaScriptEnabled = true
                    it.settings.domStorageEnabled = true
                    it.settings.mediaPlaybackRequiresUserGesture = true
                    // This loads only when the address differs from the last one loaded, and it
                    // comes before the reload and back handling.
                    if (it.tag != url) {
                        // The tag records the last address loaded. Reruns caused by reload or back
                        // then skip loadUrl, which would otherwise send the page back to its
                        // starting address.
                        it.tag = url
                        it.loadUrl(url)
                    }

                    if (reloaded) {
                        it.reload()
                        // The reset keeps the next tap working: that tap flips false to true,
                        // which is a real state change that reruns the block. Without it the flag
                        // would stay true, later taps would change nothing, and every other rerun
                        // would reload.
                        reloaded = false
                    }
                    // Without history the WebView is left alone, and goBacked is still cleared.
                    if (goBacked) {
                        if (it.canGoBack()) {
                            it.goBack()
                        }
                        goBacked = false
                    }
                }
            }
        }

        // The bar only ever passes true, so these lambdas act purely as triggers. The bar takes
        // the same weight as the spacer at the top.
        ImageViewerWebViewActionButtons(
            onPageReloaded = { reloaded = it },
            webViewGoBack = { goBacked = it },
            popBackStack = popBackStack,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
    }
}

/**
 * Places three tappable controls along the bottom edge of its area. Each one only forwards to a
 * callback and holds no state of its own.
 */
@Composable
fun ImageViewerWebViewActionButtons(
    onPageReloaded: (Boolean) -> Unit,
    webViewGoBack: (Boolean) -> Unit,
    popBackStack: () -> Unit = { },
    modifier: Modifier = Modifier
) {

    ConstraintLayout(
        modifier = modifier
    ) {

        val (text, back, reload) = createRefs()

        Text(
            text = stringResource(R.string.close_image_viewer_web_view),
            modifier = Modifier
                .padding(4.dp)
                .constrainAs(text) {
                    // Close is anchored 16dp from the bottom and start edges. The 4dp padding sits
                    // before clickable, so it widens the layout box but not the tap area.
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    start.linkTo(parent.start, margin = 16.dp)
                }
                .clickable {
                    popBackStack()
                },
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp
        )

        Icon(
            painter = painterResource(R.drawable.ic_baseline_refresh),
            contentDescription = stringResource(R.string.close_image_viewer_web_view),
            modifier = Modifier
                .padding(4.dp)
                .constrainAs(reload) {
                    // Reload is pinned 16dp from the bottom-end corner and is the anchor for the
                    // back arrow.
                    bottom.linkTo(parent.bottom, margin = 16.dp)
                    end.linkTo(parent.end, margin = 16.dp)
                }
                .size(24.dp)
                .clickable {
                    onPageReloaded(true)
                },
            tint = Color.White
        )

        Icon(
            imageVector = Icons.Outlined.KeyboardArrowLeft,
            contentDescription = stringResource(R.string.close_image_viewer_web_view),
            modifier = Modifier
                .padding(4.dp)
                .constrainAs(back) {
                    // The back arrow shares reload's bottom line and sits 48dp to its left, so
                    // moving reload moves it too.
                    bottom.linkTo(reload.bottom)
                    end.linkTo(reload.start, margin = 48.dp)
                }
                .size(24.dp)
                .clickable {
                    webViewGoBack(true)
                },
            tint = Color.White
        )
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewImageViewerWebView() {
    MyHomeRentTheme {
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
fun PreviewImageViewerWebViewActionButtons() {
    MyHomeRentTheme {
    }
}
