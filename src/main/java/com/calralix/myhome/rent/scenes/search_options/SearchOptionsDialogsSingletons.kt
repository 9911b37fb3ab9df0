/*
 * Holds the button labels and information dialogs of the search options screen as composable
 * lambdas. Each lambda is stored once in an object, so every recomposition reuses the same
 * instance. Label lambdas take a RowScope receiver and are meant to be button content; the
 * top-level extension functions pass their own receiver straight through to them. Lambdas 8 to 11
 * resolve string resources and hand them to four dialog functions that all delegate to
 * InfoAlertDialog. InfoAlertDialog keeps a remembered flag that hides the dialog after OK or
 * dismissal.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor

/**
 * Each val is initialised once with the object, so callers get the same lambda instance rather
 * than a new closure per recomposition.
 */
internal object SearchOptionsDialogsSingletons {
    /**
     * The only label drawn in indicatorColor2 instead of dialogSettingButtonColor.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.next), color = indicatorColor2,
            fontSize = 14.sp)
    }
    /**
     * Same text as lambda_6. searchOptionsResetCancelLabel uses this one, so editing it leaves the
     * location reset cancel label unchanged.
     */
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.dialog_cancel),
            color = dialogSettingButtonColor,
            fontSize = 14.sp)
    }
    /**
     * Also drawn by InfoAlertDialog's OK button, so a change here affects the reset OK label and
     * all four info dialogs.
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
    /**
     * Same text and colour as lambda_3 but a separate instance, so edits to lambda_3 do not reach
     * it.
     */
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.dialog_ok), color = dialogSettingButtonColor,
            fontSize = 14.sp)
    }
    /**
     * SpaceAlertDialog passes a null title, so this dialog shows only the message.
     */
    internal val lambda_8: @Composable () -> Unit = {
        SpaceAlertDialog(dialogSpace = stringResource(id = R.string.dialog_space_parking))
    }
    internal val lambda_9: @Composable () -> Unit = {
        österreichDetailsAlertDialog(title =
        stringResource(R.string.dialog_title_osterreich_info),
            message = stringResource(R.string.dialog_text_osterreich_detail))
    }
    /**
     * lambda_10 and lambda_11 share one title resource and differ only in their message.
     */
    internal val lambda_10: @Composable () -> Unit = {
        WienAlertDialog(title = stringResource(R.string.dialog_title_wien_info),
            message = stringResource(R.string.dialog_text_wien_info))
    }
    internal val lambda_11: @Composable () -> Unit = {
        WienDetailsAlertDialog(title = stringResource(R.string.dialog_title_wien_info), message =
        stringResource(R.string.dialog_text_wien_info_details))
    }
    /**
     * Both callback arguments are empty lambdas, so whatever LocationResetAlertDialog calls with
     * them does nothing here.
     */
    internal val lambda_12: @Composable () -> Unit = {
        LocationResetAlertDialog(stringResource(R.string.dialog_title_stations_cities_location_attention_message),
            {}, {})
    }
}

/**
 * Colour of the "next" label.
 */
internal val indicatorColor2 = Color(0xFF1A73E8)

/**
 * Information dialog that closes itself on OK.
 */
@Composable
private fun InfoAlertDialog(title: String?, message: String) {
    // Starts true so the dialog appears on first composition. remember keeps it across
    // recompositions, so once false it stays hidden until this call leaves composition and
    // re-enters.
    var shown by remember { mutableStateOf(true) }
    // Emitting nothing removes the dialog from the UI.
    if (!shown) return
    AlertDialog(
        onDismissRequest = { shown = false },
        confirmButton = {
            TextButton(onClick = { shown = false }) {
                // this is the TextButton content's RowScope, passed as the stored label's
                // receiver.
                SearchOptionsDialogsSingletons.lambda_3(this)
            }
        },
        title = title?.let { { Text(text = it) } },
        text = { Text(text = message) },
    )
}

@Composable
internal fun SpaceAlertDialog(dialogSpace: String) = InfoAlertDialog(null, dialogSpace)

@Composable
internal fun österreichDetailsAlertDialog(title: String, message: String) = InfoAlertDialog(title, message)

@Composable
internal fun WienAlertDialog(title: String, message: String) = InfoAlertDialog(title, message)

@Composable
internal fun WienDetailsAlertDialog(title: String, message: String) = InfoAlertDialog(title, message)

@Composable
internal fun RowScope.networkUnavailableOkLabel() = ComposableSingletonsSearchOptionsDialogs1(this)

/**
 * These extensions forward their RowScope receiver, so callers can use them directly as button
 * content.
 */
@Composable
internal fun RowScope.searchOptionsResetCancelLabel() =
    SearchOptionsDialogsSingletons.lambda_2(this)

@Composable
internal fun RowScope.searchOptionsResetOkLabel() =
    SearchOptionsDialogsSingletons.lambda_3(this)

@Composable
internal fun RowScope.noLocationContinueLabel() = ComposableSingletonsSearchOptionsDialogs10(this)

@Composable
internal fun RowScope.noLocationSelectLocationLabel() =
    SearchOptionsDialogsSingletons.lambda_5(this)

@Composable
internal fun RowScope.locationResetCancelLabel() =
    SearchOptionsDialogsSingletons.lambda_6(this)

/**
 * Uses lambda_4, the dialog_continue text.
 */
@Composable
internal fun RowScope.locationResetContinueLabel() =
    SearchOptionsDialogsSingletons.lambda_4(this)

@Composable
internal fun previewLayoutSearchConditionDialogContent() = ComposableSingletonsSearchOptionsDialogs11()

@Composable
internal fun previewNetworkUnavailableDialogContent() = ComposableSingletonsSearchOptionsDialogs12()

@Composable
internal fun previewSearchOptionsResetDialogContent() = ComposableSingletonsSearchOptionsDialogs2()

@Composable
internal fun previewNoLocationAlertDialogContent() = ComposableSingletonsSearchOptionsDialogs3()

/**
 * Renders the location reset dialog through lambda_12, whose callbacks are empty, so taps in the
 * preview change nothing.
 */
@Composable
internal fun previewLocationResetAlertDialogContent() =
    SearchOptionsDialogsSingletons.lambda_12()
