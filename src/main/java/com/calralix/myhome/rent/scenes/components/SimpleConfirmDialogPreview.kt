/*
 * Shows a Compose preview of SimpleConfirmDialog with fixed sample Japanese strings and empty
 * click handlers.
 */
package com.calralix.myhome.rent.scenes.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun SimpleConfirmDialogPreview() {
    SimpleConfirmDialog(
        true,
        "タイトル",
        "説明",
        onClickOk = {},
        onClickCancel = {}
    )
}
