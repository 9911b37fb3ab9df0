/*
 * Composable content showing the notification-permission tutorial dialog over the theme background
 * color.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.compose.foundation.background
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SearchResultNotificationPermissionContent(
    private val fragment: SearchResultFragment,
) {

    @Composable
    operator fun invoke() {
        NotificationPermissionTutorialDialog(
            Modifier.background(MaterialTheme.colorScheme.background)
        ) {
            // Whenever the dialog invokes this lambda, the fragment is asked to show its
            // permission-request dialog.
            fragment.showRequestNotificationPermissionDialog()
        }
    }
}
