/*
 * Renders the themed favorite attention finish dialog only while the flag is true; dismissing it
 * sends the Default UI event, which UiEventCollector turns into a false finish flag.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationFinishDialog
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
internal fun FavoriteAttentionFinishDialogContent(fragment: HomeDetailWebViewFragment, value: Boolean) {
    MyHomeRentTheme {
        if (value) {
            FavoriteAttentionNotificationFinishDialog(fragment.isTablet) {
                // close the dialog
                fragment.webViewViewModel.sendUiEvent(HomeDetailWebViewUiEvent.Default)
            }
        }
    }
}
