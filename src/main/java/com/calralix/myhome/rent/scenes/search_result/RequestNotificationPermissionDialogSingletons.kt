package com.calralix.myhome.rent.scenes.search_result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R

/**
 * Shared composable lambdas used by the notification permission dialog.
 */
object RequestNotificationPermissionDialogSingletons {
    /**
     * Label of the button that allows the notification permission.
     */
    @JvmField
    val lambda1:      @Composable RowScope.() -> Unit =
        {
            Text(
                        stringResource(R.string.request_notification_permission_allow_permission),
                        fontSize = 14.sp,
                        color =
                                    MaterialTheme.colorScheme.onPrimary,
                    )
        }

    /**
     * Tutorial dialog on a white background with a no-op dismiss callback.
     */
    @JvmField
    val lambda2: @Composable () -> Unit = {
        NotificationPermissionTutorialDialog(
            Modifier.background(Color.White),
                    ) {}
    }
}
