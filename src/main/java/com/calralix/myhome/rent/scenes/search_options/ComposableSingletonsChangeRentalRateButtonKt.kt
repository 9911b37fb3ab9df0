/*
 * Holds two composable lambdas as single shared instances and exposes them through two internal
 * wrapper functions that just run them. The first draws the change-rental-rate label, and the
 * second renders a ChangeRentalRateButton for a couple rate type with an empty dialog callback.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor

/**
 * Each lambda is created once when this object initializes and is reused on every call, so it must
 * not capture per-call state.
 */
object ComposableSingletonsChangeRentalRateButtonKt {
    // Label of the change-rental-rate button.
    internal val lambda_1: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.change_rental_rate),
            modifier = Modifier.padding(8.dp),
            color = dialogSettingButtonColor,
            fontSize = 13.sp,
        )
    }

    // Sample button with a default couple rate type and no click action.
    internal val lambda_2: @Composable () -> Unit = {
        ChangeRentalRateButton(modifier = Modifier.height(52.dp),
            rentalRateType = RecommendedRentalRateType.ForCouple(),
            showRentalRateDialog = {},
        )
    }
}

/**
 * Must run inside composition, because the label reads its string resource there.
 */
@Composable
internal fun ChangeRentalRateButtonContent() = ComposableSingletonsChangeRentalRateButtonKt.lambda_1()

/**
 * Fixes the button at 52dp high, and its empty showRentalRateDialog makes taps do nothing.
 */
@Composable
internal fun PreviewChangeRentalRateButtonContent() = ComposableSingletonsChangeRentalRateButtonKt.lambda_2()
