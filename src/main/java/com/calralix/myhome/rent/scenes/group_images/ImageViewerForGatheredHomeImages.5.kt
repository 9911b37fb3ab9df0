package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PanoramaHorizontal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R

// Centered column holding an optional panorama icon above the play button, padded by weighted spacers.
@Composable
fun StartVideoButton(
    url: String,
    isPanorama: Boolean,
    navigateToOtherWebView: (String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // Outer weights 1:3:1 give the column three fifths of the row width and equal side gaps,
        // centering it; e.g. 500dp wide gives 100 + 300 + 100.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(3f)
                .height(120.dp)
        ) {
            // Weighted children share what the fixed 60dp button leaves of the 120dp column: 60dp,
            // split 2:1 between icon and spacer, about 40dp and 20dp.
            if (isPanorama) {
                Icon(
                    imageVector = Icons.Outlined.PanoramaHorizontal,
                    contentDescription = stringResource(id = R.string.panorama),
                    tint = MaterialTheme.colorScheme.onSecondary,
                    modifier = Modifier
                        .height(44.dp)
                        .width(55.dp)
                        .weight(2f)
                        .align(alignment = Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            // Without the panorama icon, top arrangement leaves this button at the top with 60dp
            // empty below.
            PlayButton(
                {
                    // Label follows the same flag as the icon.
                    Text(
                        text = stringResource(
                            id = if (isPanorama) R.string.start_panorama_operation
                            else R.string.watch_video
                        )
                    )
                },
                url,
                navigateToOtherWebView,
                sendTDWithEventName,
                Modifier
                    .height(60.dp)
                    .align(alignment = Alignment.CenterHorizontally)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}
