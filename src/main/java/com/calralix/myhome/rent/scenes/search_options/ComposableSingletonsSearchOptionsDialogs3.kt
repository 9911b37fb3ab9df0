/*
 * Shows NoLocationAlertDialog with its continue and select-location callbacks bound to empty
 * lambdas, so both of its buttons do nothing here.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSearchOptionsDialogs3: @Composable () -> Unit = {
    NoLocationAlertDialog(
        onClickContinue = ComposableSingletonsSearchOptionsDialogs3_1,
        onClickSelectLocation = ComposableSingletonsSearchOptionsDialogs3_2
    )
}
