package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable

/**
 * Location alert wired to empty handlers, so neither button has any effect.
 */
internal val ComposableSingletonsSearchOptionsDialogs3: @Composable () -> Unit = {
    NoLocationAlertDialog(
        onClickSelectArea = ComposableSingletonsSearchOptionsDialogs3_1,
        onClickOpenSettings = ComposableSingletonsSearchOptionsDialogs3_2
    )
}
