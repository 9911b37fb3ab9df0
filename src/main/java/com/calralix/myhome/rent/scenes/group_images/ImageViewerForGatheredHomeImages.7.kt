package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun PlayButton(
    text: @Composable () -> Unit,
    url: String,
    navigateToOtherWebView: (String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier
) {
    OutlinedButton(
        onClick = {
            sendTDWithEventName("動画を開くボタンタップ")
            navigateToOtherWebView.invoke(url)
        },
        shape = RoundedCornerShape(4),
        border = BorderStroke(4.dp, MaterialTheme.colorScheme.onSecondary),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Black,
            contentColor = MaterialTheme.colorScheme.onSecondary
        ),
        modifier = modifier
    ) {
        text()
    }
}

// Splits the comment into lines of 25 characters and shows at most the first four.
@Composable
fun MultilineWhiteOutlinedComment(
    comment: String,
    modifier: Modifier
) {
    // Example: a 60-character comment gives chunks of 25, 25 and 10, so three lines; at 120
    // characters the fifth chunk of 20 is not shown.
    val commentList = comment.chunked(25)
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Expects a non-empty comment, since chunked on an empty string returns an empty list and
        // index 0 would then throw.
        WhiteBorderedText(commentList[0], Modifier.fillMaxWidth())
        // Only the first line has no top gap; each later line sits 16dp below the one before.
        if (commentList.size > 1)
            WhiteBorderedText(
                commentList[1], Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        if (commentList.size > 2)
            WhiteBorderedText(
                commentList[2], Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        if (commentList.size > 3)
            WhiteBorderedText(
                commentList[3], Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
    }
}
