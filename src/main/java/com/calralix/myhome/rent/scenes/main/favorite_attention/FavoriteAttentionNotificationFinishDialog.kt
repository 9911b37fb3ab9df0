/*
 * Dismiss requests are ignored, so the dialog stays on screen until the caller stops composing it.
 * The caller must do that inside positiveButtonAction, and the OK button calls nothing else.
 */
package com.calralix.myhome.rent.scenes.main.favorite_attention

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.calralix.myhome.rent.R

//物件着目：通知停止の完了ダイアログ
@Composable
fun FavoriteAttentionNotificationFinishDialog(
    isTablet: Boolean,
    positiveButtonAction: () -> Unit
) {
    // 設定ダイアログと同じく、閉じるのはボタンのみ
    Dialog(onDismissRequest = {}) {
        // The card takes 70% of the available width on tablets and 95% otherwise.
        Card(
            modifier = Modifier.fillMaxWidth(if (isTablet) 0.7f else 0.95f),
            shape = RoundedCornerShape(4.dp),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // The message is a literal string, while the button label comes from resources.
                Text(text = "この物件の通知を止めました")
                TextButton(onClick = { positiveButtonAction() }) {
                    Text(text = stringResource(R.string.dialog_ok))
                }
            }
        }
    }
}
