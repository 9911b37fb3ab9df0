/*
 * Holds two fixed composable lambdas: a styled text label for row content, and a full-width
 * FavoriteAttentionNotificationPopup with fixed time text and a click handler that does nothing.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object `ComposableSingletons$FavoriteAttentionNotificationPopupKt` {
    /**
     * The RowScope receiver means this can only be invoked where a RowScope is available, such as
     * a Row's content; FontWeight(400) is the normal weight, and the text uses 13sp over a 22sp
     * line height.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "通知設定",
            style = TextStyle(
                color = Color(0xFF457B3B),
                fontSize = 13.sp,
                fontWeight = FontWeight(400),
                lineHeight = 22.sp
            )
        )
    }

    /**
     * The empty onClick ignores presses, so tapping the popup changes nothing.
     */
    internal val lambda_2: @Composable () -> Unit = {
        FavoriteAttentionNotificationPopup(
            modifier = Modifier.fillMaxWidth(),
            registeredTime = "XX時間前",
            onClick =  {}
        )
    }
}
