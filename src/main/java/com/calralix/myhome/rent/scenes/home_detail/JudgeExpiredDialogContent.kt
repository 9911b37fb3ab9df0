/*
 * Shows a single confirm dialog for the JudgeExpired case, with a localized OK label and null
 * cancel text.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.components.SimpleConfirmDialog

internal class JudgeExpiredDialogContent(
    private val isShown: Boolean,
    private val title: String,
    private val message: String,
    private val fragment: HomeDetailNativeFragment,
) {
    @Composable
    operator fun invoke() {
        // OK is handed a fresh JudgeExpiredDialogDismiss, which picks between closing and popping
        // back or clickHomeOptionItem from the fragment's state.
        SimpleConfirmDialog(
            isShown = isShown,
            title = title,
            description = message,
            okText = fragment.getString(R.string.error_dialog_ok_button_text),
            cancelText = null,
            onClickOk = JudgeExpiredDialogDismiss(fragment),
            isTablet = fragment.isTablet(),
        )
    }
}
