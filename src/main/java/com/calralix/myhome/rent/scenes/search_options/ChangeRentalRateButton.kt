/*
 * Draws a floating action button whose label shows the given rental rate type, and tapping
 * anywhere on it runs showRentalRateDialog. Inside, a row holds the formatted label, then
 * ChangeRentalRateButtonContent, then a trailing gap. The content is wrapped in a provider that
 * swaps the ripple theme for that subtree only. The preview draws its content inside
 * MyHomeRentTheme.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

/**
 * Lets this function use the deprecated LocalRippleTheme without the build failing on it.
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun ChangeRentalRateButton(
    modifier: Modifier,
    rentalRateType: RecommendedRentalRateType,
    showRentalRateDialog: () -> Unit,
) {
    val context: Context = LocalContext.current
    // RoundedCornerShape(24) is a percentage of the button's shorter side, not dp: a 48dp-high
    // button gets corners of about 11.5dp.
    FloatingActionButton(
        onClick = showRentalRateDialog,
        modifier = modifier,
        shape = RoundedCornerShape(24),
        backgroundColor = MaterialTheme.colorScheme.onSecondary,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The label is the rental_rate_for_any resource formatted with rentalRateType.layout,
            // so it follows whichever type the caller passes.
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = context.getString(R.string.rental_rate_for_any, rentalRateType.layout),
                fontSize = 13.sp,
            )
            // Only ChangeRentalRateButtonContent gets the tap-area ripple theme; the label and the
            // spacer keep the ripple theme from the caller.
            CompositionLocalProvider(
                LocalRippleTheme provides ChangeRentalRateButtonTapAreaRippleTheme()
            ) {
                ChangeRentalRateButtonContent()
            }
            // This 8dp end gap balances the 8dp start padding on the label.
            Spacer(Modifier.width((8.dp)))
        }
    }
}

@Preview(name = "ChangeRentalRateButton", showBackground = true)
@Composable
fun PreviewChangeRentalRateButton() {

    MyHomeRentTheme {
        PreviewChangeRentalRateButtonContent()
    }
}
