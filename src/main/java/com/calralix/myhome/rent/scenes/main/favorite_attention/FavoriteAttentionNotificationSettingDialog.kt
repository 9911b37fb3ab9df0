/*
 * Shows a modal card dialog with two text buttons, "やめる" and "キャンセル", each of which only forwards
 * its click to a callback supplied by the caller. Because dismiss requests are ignored, the dialog
 * closes only when the caller stops composing it from one of those callbacks. The card width is
 * 70% of the available width on tablets and 95% otherwise, with a fixed height of 240dp.
 */
package com.calralix.myhome.rent.scenes.main.favorite_attention

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

//物件着目：通知設定ダイアログ
@Composable
fun FavoriteAttentionNotificationSettingDialog(
    isTablet: Boolean,
    onClickStop: () -> Unit,
    onClickCancel: () -> Unit
) {
    //ダイアログ：Dialog
    //閉じる要求では何もしない
    Dialog(
        onDismissRequest = {}
    )
    {
        //カードコンテンツ
        Card(
            modifier = Modifier
                .fillMaxWidth(if (isTablet) 0.7f else 0.95f)
                .height(240.dp),
            shape = RoundedCornerShape(4.dp),
            content = {
                Column {
                    // Each button sits in its own Row inside the Column, so the two buttons stack
                    // vertically.
                    Row {
                        // The click only calls onClickStop, and the dialog does not hide itself.
                        TextButton(onClick = { onClickStop() }) {
                            Text(text = "やめる")
                        }
                    }
                    Row {
                        TextButton(onClick = { onClickCancel() }) {
                            Text(text = "キャンセル")
                        }
                    }
                }
            }
        )
    }
}

/**
 * The preview uses the phone layout, which gives the card 0.95f of the width, and its empty
 * callbacks leave both buttons inert.
 */
@Preview(showBackground = true)
@Composable
fun PreviewFavoriteAttentionNotificationSettingDialog() {
    MyHomeRentTheme {
        //ダイアログ
        FavoriteAttentionNotificationSettingDialog(
            isTablet = false,
            onClickStop = {},
            onClickCancel = {},
        )
    }
}
