/*
 * Turns the list's layout into one boolean, whether the last item is on screen, and calls the
 * callback each time that boolean turns true. It fires once per change from hidden to visible, not
 * on every scroll frame.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow

/** Calls [onAppear] each time the list's last item comes on screen. */
@Composable
fun LazyListState.OnAppearLastItem(onAppear: () -> Unit) {
    // The collector always calls the latest lambda without restarting.
    val currentOnAppear by rememberUpdatedState(onAppear)
    val isLastItemVisible by remember(this) {
        derivedStateOf {
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
            // An empty list never counts, because it has no visible item.
            lastVisible != null && lastVisible.index == layoutInfo.totalItemsCount - 1
        }
    }
    LaunchedEffect(this) {
        snapshotFlow { isLastItemVisible }.collect { visible ->
            if (visible) currentOnAppear()
        }
    }
}
