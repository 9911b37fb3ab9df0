/*
 * Shows a web page inside a Compose screen and provides a matching top bar. The screen function
 * wraps an Android WebView in AndroidView and does all its work in the update block. Compose
 * re-runs that block whenever a state it reads there changes. The caller passes a refresh flag in
 * as State, so changing it re-enters the block and reloads the page. The app bar only forwards its
 * back and refresh clicks to the caller's lambdas, so the caller connects the two.
 */
package com.calralix.myhome.rent.scenes.webview

import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.calralix.myhome.rent.R

@Composable
fun QuestionInquiryFormWebView(
    url: String,
    popBackStack: () -> Unit = {},
    refreshState: State<Boolean>,
    modifier: Modifier
){
    // Local flags read inside the update block; because the block reads them, any change to either
    // one makes Compose run it again.
    val reset = remember { mutableStateOf(false) }
    val gestureBack = remember { mutableStateOf(false) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // weight(4f) is the only weight in this Column, so the box takes all the space the Column
        // has left.
        Box(
            modifier = Modifier.weight(4f),
            contentAlignment = Alignment.TopStart
        ) {
            AndroidView(
                modifier = Modifier.fillMaxSize(),
                factory = ::WebView,
                update = { webView ->
                    webView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webView.webViewClient = WebViewClient()
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    webView.settings.mediaPlaybackRequiresUserGesture = true
                    webView.loadUrl(url)

                    if(reset.value){
                        // loadUrl above runs on every pass, so this reload always follows a fresh
                        // load of url.
                        webView.reload()
                        // Cleared so that later passes do not reload again.
                        reset.value = false
                    }

                    if(gestureBack.value){
                        // 따라서 웹뷰에서 뒤로 갈곳이 있다면 1장 뒤로, 없다면 네비백
                        if(webView.canGoBack()){
                            // Steps one page back in the WebView's own history, and the flag is
                            // cleared so later passes do not step back again.
                            webView.goBack()
                            gestureBack.value = false
                        }else {
                            // With no page history left in the WebView, leaving the screen is
                            // handed to the caller.
                            popBackStack()
                        }
                    }

                    if(refreshState.value){
                        // The flag is only read here and never cleared, so every pass while it
                        // stays true reloads the page.
                        webView.reload()
                    }
                }
            )
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QuestionInquiryFormWebViewAppBar(
    onClickBack: () -> Unit,
    onRefresh: () -> Unit
){
    // The title comes from string resources, and the back and refresh clicks go straight to the
    // caller's lambdas.
    TopAppBar(
        title = { Text(text = stringResource(id = R.string.webview_toolbar_title)) },
        navigationIcon = {
            IconButton(onClick = onClickBack) {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "QnA Board back button"
                )
            }
        },
        actions = {
            IconButton(onClick = onRefresh) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "Reset Qna Board"
                )
            }
            IconButton(onClick = { }) {
                Icon(
                    imageVector = Icons.Default.Language, contentDescription = "식당선택"
                )
            }
        }
    )
    // Drawn after TopAppBar, so a 2 dp line separates the bar from the content below it.
    Divider(thickness = 2.dp)
}
