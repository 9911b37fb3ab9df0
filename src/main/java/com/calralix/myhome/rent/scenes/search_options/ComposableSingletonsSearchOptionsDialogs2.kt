/*
 * Shows SearchOptionsResetDialog with its OK and cancel callbacks both bound to empty lambdas, so
 * neither button changes any state here.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable

internal val ComposableSingletonsSearchOptionsDialogs2: @Composable () -> Unit = {
    SearchOptionsResetDialog(
        onClickOk = ComposableSingletonsSearchOptionsDialogs2_1,
        onClickCancel = ComposableSingletonsSearchOptionsDialogs2_2
    )
}
