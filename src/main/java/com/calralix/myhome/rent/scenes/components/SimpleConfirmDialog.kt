/*
 * Shows a modal confirmation dialog in Jetpack Compose. It is a white rounded card with an
 * optional bold title, an optional description, and a right-aligned row of text buttons.
 * SimpleConfirmDialog handles visibility and layout, then passes the labels and callbacks to
 * SimpleConfirmDialogButtons, which draws each button only when both its label and its callback
 * are non-null. The caller owns the visibility state, so the dialog stays up until the caller
 * recomposes it with isShown set to false, usually from inside a button callback.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor

/**
 * The default labels are read from string resources when the function is called. Passing null as a
 * label hides that button even when its callback is set.
 */
@Composable
fun SimpleConfirmDialog(
    isShown: Boolean,
    title: String?,
    description: String?,
    okText: String? = stringResource(R.string.dialog_ok),
    cancelText: String? = stringResource(R.string.dialog_cancel),
    onClickOk: (() -> Unit)? = null,
    onClickCancel: (() -> Unit)? = null,
    isTablet: Boolean = false
) {
    if (isShown) {
        // The dismiss handler is empty, so a back press or a tap outside does nothing. Only a
        // button callback that makes the caller clear isShown can close the dialog. If neither
        // button has both a label and a callback, the dialog cannot be closed at all.
        Dialog(onDismissRequest = {}) {
            Card(
                modifier = Modifier
                    .fillMaxWidth(if(isTablet) .8f else 1f)
                    .wrapContentHeight(),
                shape = RoundedCornerShape(18.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null title composes nothing, but an empty string still adds an empty text
                    // with its top padding.
                    title?.let {
                        Text(
                            modifier = Modifier.padding(top = 8.dp),
                            text = title,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                    }

                    description?.let {
                        Text(
                            modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 12.dp),
                            text = description,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(Modifier.height(12.dp))
                    SimpleConfirmDialogButtons(okText, cancelText, onClickOk, onClickCancel)
                }
            }
        }
    }
}

@Composable
fun SimpleConfirmDialogButtons(
    okText: String? = stringResource(R.string.dialog_ok),
    cancelText: String? = stringResource(R.string.dialog_cancel),
    onClickOk: (() -> Unit)? = null,
    onClickCancel: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Top
    ) {
        // Cancel is composed before OK, so with End arrangement OK lands at the right edge. If
        // only one button is shown, it sits at the right.
        if (cancelText != null && onClickCancel != null) {
            TextButton(
                onClick = onClickCancel,
                modifier = Modifier
                    .padding(8.dp)
            ) {
                Text(
                    text = cancelText,
                    color = dialogSettingButtonColor,
                    fontSize = 16.sp
                )
            }
        }

        if(okText != null && onClickOk != null) {
            TextButton(
                onClick = onClickOk,
                modifier = Modifier
                    .padding(start = 0.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            ) {
                Text(
                    text = okText,
                    color = dialogSettingButtonColor,
                    fontSize = 16.sp
                )
            }
        }

    }
}

@Composable
@Preview(showBackground = true)
fun PreviewFavoriteMigrationDialog() {
    MyHomeRentTheme {
    }
}
