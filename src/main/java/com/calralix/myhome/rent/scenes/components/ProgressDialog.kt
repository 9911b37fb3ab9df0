/*
 * Shows a modal loading popup with a spinner and a short message while the caller's isShown flag
 * is true. The caller owns that flag and closes the popup only by recomposing with false, because
 * the user has no way to dismiss it. The preview function wraps a white full-screen surface in the
 * app theme.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun ProgressDialog(
    isShown: Boolean, message: String = ""
) {
    // When isShown is false, nothing is composed, so the dialog disappears on the next
    // recomposition after the caller flips the flag.
    if (isShown) {
        // The empty onDismissRequest and both disabled dismiss flags mean that back presses and
        // taps outside the popup do nothing.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            // The box is full width with a fixed 80dp height, and its white background has 2dp
            // rounded corners.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(80.dp)
                    .background(
                        colorResource(id = R.color.white),
                        shape = RoundedCornerShape(2.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The CenterStart alignment overrides the box's centered alignment, so the spinner
                // and text sit at the left edge.
                Row(
                    modifier = Modifier.align(Alignment.CenterStart),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The 32dp horizontal padding plus the text's 8dp start padding leaves a 40dp
                    // gap between the spinner and the message.
                    CircularProgressIndicator(
                        modifier = Modifier.padding(horizontal = 32.dp),
                        color = colorResource(id = R.color.multiple_inquiry_green)
                    )
                    // With the default empty message, only the spinner is visible.
                    Text(
                        text = message,
                        modifier = Modifier.padding(start = 8.dp, end = 16.dp),
                        color = colorResource(id = android.R.color.tab_indicator_text),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}

@Preview
@Composable
fun PreviewProgressDialog() {
    // The theme wrapper applies the app's styling to the preview surface.
    MyHomeRentTheme {
        Surface(
            modifier = Modifier
                .fillMaxSize(),
            color = White
        ) {
            Row(
                modifier = Modifier
                    .padding(30.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

            }
        }
    }
}
