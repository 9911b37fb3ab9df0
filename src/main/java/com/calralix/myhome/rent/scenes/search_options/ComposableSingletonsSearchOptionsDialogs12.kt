/*
 * Shows NetworkUnavailableDialog with an OK handler that does nothing, so pressing OK has no
 * further effect.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSearchOptionsDialogs12: @Composable () -> Unit = {
    NetworkUnavailableDialog(
        onClickOk = ComposableSingletonsSearchOptionsDialogs12_1
    )
}
