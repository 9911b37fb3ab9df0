/*
 * Holds two composable lambdas for the rental-rate dialog: a button label for a row slot and a
 * sample dialog that is already open.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor

@Suppress("PrivatePropertyName")
object ComposableSingletonsSelectRentalRateDialogKt {
    /**
     * The label has a RowScope receiver, so it fits a row-based slot. The text is resolved from
     * string resources at composition time.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_ok),
            color = dialogSettingButtonColor,
            fontSize = 13.sp,
        )
    }
    /**
     * Starts with the first item checked and lists every RecommendedRentalRateType id.
     */
    val `lambda-2`: @Composable () -> Unit = {
        SelectRentalRateDialog(
            isShown = true,
            initialIdIndex = 0,
            rentalRateIds = RecommendedRentalRateType.ids,
            onClickOk = {},
        )
    }
}
