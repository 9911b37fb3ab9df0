/*
 * Shows the app-themed progress dialog with the dialog_data_getting message, read from the given
 * ComposeView's resources on each recomposition, and shows it only when isShown is true.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.components.ProgressDialog
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
internal fun MigrationProgressContent(
    isShown: Boolean,
    view: ComposeView,
) {
    MyHomeRentTheme {
        ProgressDialog(
            isShown = isShown,
            message = view.resources.getString(R.string.dialog_data_getting),
        )
    }
}
