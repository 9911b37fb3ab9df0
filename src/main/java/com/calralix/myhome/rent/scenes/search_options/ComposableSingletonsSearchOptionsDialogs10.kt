/*
 * Holds a composable that draws the localized continue label in the shared dialog setting button
 * colour at a fixed 14sp size.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor

/**
 * As a RowScope extension, it can only run where a RowScope receiver is in scope.
 */
internal val ComposableSingletonsSearchOptionsDialogs10: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.dialog_continue),
        color = dialogSettingButtonColor,
        fontSize = 14.sp
    )
}
