/*
 * Renders network-status overlays with Jetpack Compose. NetworkAlertMessageDialog reads a
 * caller-owned State and picks what to draw: a full-screen error message on failure, a dimmed
 * scrim with a centered progress box while loading, and nothing on success. NetworkAlertMessage
 * draws the error text for the failure branch, and the caller's modifier sets its size and
 * background. SimpleNetworkAlertDialog does not use that state; it keeps its own visibility flag
 * and shows a dismissible alert with the same error text.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

/**
 * Alpha of the black scrim behind the loading box; 0.7 lets 30% of the content beneath show
 * through.
 */
private const val BACKGROUND_ALPHA = 0.7f

@Composable
fun NetworkAlertMessageDialog(
    state: State<NetworkAlertMessageDialogUiState>
) {
    // Reading state.value subscribes this composable, so it recomposes and switches branch
    // whenever the holder publishes a new value.
    when (state.value) {
        // Failure paints the theme background over the whole area, so the content beneath is
        // hidden.
        NetworkAlertMessageDialogUiState.Failed -> NetworkAlertMessage(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
        )
        NetworkAlertMessageDialogUiState.Loading -> {
            // The scrim fills the whole area, so the dimming covers all content behind the
            // progress box.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = BACKGROUND_ALPHA))
            ) {
                // A fixed 300 by 100 dp card with the theme background sits centered in the scrim,
                // with the spinner and text side by side.
                Row(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .align(alignment = Alignment.Center)
                        .height(100.dp)
                        .width(300.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(8.dp)
                    )
                    Text(
                        text = stringResource(R.string.dialog_progress_message),
                    )
                }
            }
        }
        // Success emits nothing, so the overlay is removed and the screen beneath shows.
        NetworkAlertMessageDialogUiState.Success -> {}
    }
}

@Composable
fun NetworkAlertMessage(modifier: Modifier) {
    // The Text sets its own Center alignment, which overrides the box's TopStart, so the message
    // sits centered.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart) {
        Text(
            text = stringResource(id = R.string.dialog_progress_error_message),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(alignment = Alignment.Center))
    }
}

@Composable
fun SimpleNetworkAlertDialog(
    modifier: Modifier = Modifier
) {
    // remember keeps the flag across recompositions; it starts true, so the dialog shows at once,
    // and once it is false it stays hidden while this composable remains in composition.
    var isShown by remember { mutableStateOf(true) }
    if (isShown) {
        // A dismiss request and the OK button both clear the same flag.
        AlertDialog(
            modifier = modifier,
            onDismissRequest = { isShown = false },
            confirmButton = {
                TextButton(onClick = { isShown = false }) {
                    Text(text = stringResource(id = R.string.dialog_button_ok))
                }
            },
            text = {
                Text(text = stringResource(id = R.string.dialog_progress_error_message))
            }
        )
    }
}

@Preview
@Composable
fun PreviewNetworkAlertMessageDialog() {
    MyHomeRentTheme {

    }
}
