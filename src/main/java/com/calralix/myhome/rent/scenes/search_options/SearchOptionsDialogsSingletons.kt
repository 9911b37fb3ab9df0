package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor

/**
 * Shared composable content is created once, when this object is first used, and the same
 * instances are reused wherever they are referenced.
 */
internal object `ComposableSingletons$SearchOptionsDialogsKt` {
    /**
     * This is the only label tinted with indicatorColor2; the other button labels use
     * dialogSettingButtonColor.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.next), color = indicatorColor2,
            fontSize = 14.sp)
    }
    /**
     * Identical to lambda_6, but a separate instance, so editing one leaves the other unchanged.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.dialog_cancel),
            color = dialogSettingButtonColor,
            fontSize = 14.sp)
    }
    /**
     * Identical to lambda_7; keep both in step if the label or style changes.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_ok), color = dialogSettingButtonColor,
            fontSize = 14.sp)
    }
    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_continue),
            color = dialogSettingButtonColor,
            fontSize = 14.sp)
    }
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_select_location),
            color = dialogSettingButtonColor,
            fontSize = 14.sp)
    }
    internal val lambda_6: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_cancel),
            color = dialogSettingButtonColor,
            fontSize = 14.sp)
    }
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_ok), color = dialogSettingButtonColor,
            fontSize = 14.sp)
    }
    /**
     * These dialog bodies take no parameters; all their text is read from string resources when
     * composed.
     */
    internal val lambda_8: @Composable () -> Unit = {
        SpaceAlertDialog(dialogSpace = stringResource(id = R.string.dialog_space_parking))
    }
    internal val lambda_9: @Composable () -> Unit = {
        österreichDetailsAlertDialog(title =
        stringResource(R.string.dialog_title_osterreich_info),
            message = stringResource(R.string.dialog_text_osterreich_detail))
    }
    internal val lambda_10: @Composable () -> Unit = {
        WienAlertDialog(title = stringResource(R.string.dialog_title_wien_info),
            message = stringResource(R.string.dialog_text_wien_info))
    }
    internal val lambda_11: @Composable () -> Unit = {
        WienDetailsAlertDialog(title = stringResource(R.string.dialog_title_wien_info), message =
        stringResource(R.string.dialog_text_wien_info_details))
    }
    /**
     * Both callbacks are empty, so neither dialog action has any effect from here.
     */
    internal val lambda_12: @Composable () -> Unit = {
        LocationResetAlertDialog(stringResource(R.string.dialog_title_stations_cities_location_attention_message),
            {}, {})
    }
}
