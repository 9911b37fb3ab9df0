/*
 * Shows a modal dialog where the user picks one rental-rate label from a list of string resource
 * ids, and reports the chosen id (not its index) through onClickOk. The selection lives in
 * remembered state that is created before the isShown check, so it persists while the dialog is
 * hidden. initialIdIndex only seeds that state on the first composition. Closing the dialog is
 * left to the caller through isShown, since the OK button only reports the choice.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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

@Composable
fun SelectRentalRateDialog(
    isShown: Boolean,
    initialIdIndex: Int,
    rentalRateIds: List<Int>,
    onClickOk: (Int) -> Unit
) {
    // 不具合防止
    var idIndex = initialIdIndex
    // An out-of-range index falls back to the first entry, so -1 or 3 with three ids both select
    // index 0. rentalRateIds must not be empty, because index 0 is still read below.
    if (idIndex < 0 || idIndex >= rentalRateIds.size) {
        idIndex = 0
    }

    // remember has no keys, so later changes to initialIdIndex or rentalRateIds do not reset the
    // choice. Destructuring yields the current id and its setter.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(rentalRateIds[idIndex]) }

    // Hiding the dialog emits nothing but keeps the remembered selection. Reopening therefore
    // shows the last pick rather than initialIdIndex.
    if (isShown) {
        // An empty onDismissRequest means back presses and outside taps do not close the dialog,
        // leaving OK as the only action.
        Dialog(onDismissRequest = {}) {
            val cornerShape = RoundedCornerShape(20.dp)
            Card(shape = cornerShape) {
                Column(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = stringResource(R.string.explanation_select_rental_rate),
                        modifier = Modifier.padding(top = 30.dp),
                        textAlign = TextAlign.Center,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )

                    Spacer(Modifier.height(20.dp))

                    // Each id serves both as the selection key and as the string resource for its
                    // label. The row and the radio button call the same setter, so tapping
                    // anywhere on the row selects it.
                    rentalRateIds.forEach { id ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .selectable(
                                    selected = (id == selectedOption),
                                    onClick = { onOptionSelected(id) }
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(
                                selected = (id == selectedOption),
                                onClick = { onOptionSelected(id) },
                                modifier = Modifier.padding(8.dp)
                            )
                            Text(
                                text = stringResource(id),
                                fontSize = 14.sp,
                            )
                        }
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Reports the selected resource id. In the preview, index 1 seeds
                        // R.string.label_rational, which is reported if the user presses OK
                        // without changing the selection.
                        TextButton(
                            onClick = { onClickOk(selectedOption) },
                            modifier = Modifier.padding(16.dp)
                        ) {
                            Text(
                                text = stringResource(R.string.label_ok),
                                fontSize = 14.sp,
                            )
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSelectRentalRateDialog() {
    // Renders the dialog already shown with the middle of three options preselected.
    MyHomeRentTheme {
        SelectRentalRateDialog(
            isShown = true,
            initialIdIndex = 1,
            rentalRateIds = listOf(
                R.string.label_low_priced,
                R.string.label_rational,
                R.string.label_high_priced,),
            onClickOk = { _ -> }
        )
    }
}
