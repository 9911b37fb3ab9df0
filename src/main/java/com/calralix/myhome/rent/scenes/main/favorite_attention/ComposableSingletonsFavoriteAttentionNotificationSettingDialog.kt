package com.calralix.myhome.rent.scenes.main.favorite_attention

import androidx.compose.runtime.Composable

/**
 * The lambda lives in this object, so each caller reuses the same instance.
 */
internal object ComposableSingletonsFavoriteAttentionNotificationSettingDialog {
    // Renders the setting dialog with no-op callbacks
    internal val lambda_1: @Composable () -> Unit = {
        FavoriteAttentionNotificationSettingDialog(false, {}, {})
    }
}
