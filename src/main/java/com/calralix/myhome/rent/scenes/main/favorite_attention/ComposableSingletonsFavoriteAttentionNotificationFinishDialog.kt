package com.calralix.myhome.rent.scenes.main.favorite_attention

import androidx.compose.runtime.Composable

/**
 * Holding the lambda in an object means every use shares one instance.
 */
internal object ComposableSingletonsFavoriteAttentionNotificationFinishDialog {
    // Renders the finish dialog with a no-op callback
    internal val lambda_1: @Composable () -> Unit = {
        FavoriteAttentionNotificationFinishDialog(false) {}
    }
}
