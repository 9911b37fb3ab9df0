/*
 * Calls onChange with whether the grid's last item is visible, once at first composition and again
 * each time that answer flips.
 */
package com.calralix.myhome.rent.extension

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/** Reports whether the grid shows its last item, each time that changes. */
@Composable
fun OnBottomReached(state: LazyGridState, onChange: (Boolean) -> Unit) {
    val currentOnChange by rememberUpdatedState(onChange)
    // The derived state recomputes on every scroll but changes, and so causes recomposition, only
    // when the answer flips.
    val isBottomReached by remember(state) {
        derivedStateOf {
            val lastVisible = state.layoutInfo.visibleItemsInfo.lastOrNull()
            // An empty grid has no visible item, so this is false; with 20 items, a last visible
            // index of 19 gives true.
            lastVisible != null && lastVisible.index == state.layoutInfo.totalItemsCount - 1
        }
    }
    LaunchedEffect(isBottomReached) {
        currentOnChange(isBottomReached)
    }
}
