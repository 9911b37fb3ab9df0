/*
 * Displays a fixed-height white card that shows a registration time and a fixed favorite notice on
 * the left, with a bell button on the right. The caller supplies the layout modifier, the time
 * text and the click handler, so the card keeps no state of its own. The preview renders the card
 * inside the app theme with sample values.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun FavoriteAttentionNotificationPopup(
    modifier: Modifier,
    registeredTime:String,
    onClick: () -> Unit,
) {
    // The caller's modifier comes before the 63.dp height, so a height the caller sets takes
    // priority. The preview's 50.dp, for example, keeps the card 50.dp tall.
    Card(
        modifier.height(63.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        ),
    ) {
        // The weights of 3 and 1 split the row's width, giving the text column three quarters and
        // the button one quarter.
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 左側：情報テキスト
            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(3f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The string template inserts registeredTime unchanged, so the caller must pass
                // the time already formatted, as the preview does with "2025/07/06".
                Text(
                    text = "$registeredTime",
                    modifier = Modifier.padding(bottom = 4.dp),
                    style = TextStyle(
                        fontSize = 13.sp,
                        lineHeight = 22.sp,
                        fontWeight = FontWeight(400),
                        color = Color(0xFF757575),
                    )
                )
                // This notice text is hard-coded and does not change with the card's arguments.
                Text(
                    text = "他のユーザーがお気に入りしました",
                    style = TextStyle(
                        fontSize = 13.sp,
                        lineHeight = 22.sp,
                        fontWeight = FontWeight(400),
                        color = Color(0xFF000000),
                    )
                )
            }
            // Scaling the icon by 1.5 enlarges it only when drawn, so the button's layout size
            // stays the same.
            TextButton(
                onClick = {
                    onClick()
                },
                modifier = Modifier.weight(1f),
                content = {
                    Icon(
                        modifier = Modifier.scale(1.5f),
                        imageVector = Icons.Outlined.Notifications,
                        contentDescription = "Clear Attention"
                    )
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun FavoriteAttentionNotificationPopupPreview() {
    MyHomeRentTheme {
        // The time value here is sample data for the preview only.
        FavoriteAttentionNotificationPopup(
            modifier = Modifier.height(50.dp),
            registeredTime = "2025/07/06",
            onClick = {},
        )
    }
}
