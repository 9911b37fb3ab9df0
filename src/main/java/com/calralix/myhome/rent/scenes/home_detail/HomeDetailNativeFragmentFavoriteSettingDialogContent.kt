/*
 * Shows the notification setting dialog only while isShown is true, sized by the fragment's tablet
 * flag. Its stop button runs the notify action and its cancel button runs the cancel action, and
 * both send the Default UI event first.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingDialog

class HomeDetailNativeFragmentFavoriteSettingDialogContent(private val isShown: Boolean,
private val fragment: HomeDetailNativeFragment) {
    @Composable
    operator fun invoke() {
        if (isShown) {
            FavoriteAttentionNotificationSettingDialog(
                isTablet = fragment.isTablet(),
                onClickStop = HomeDetailNativeFragmentFavoriteSettingNotifyAction(
                    fragment = fragment),
                onClickCancel = HomeDetailNativeFragmentFavoriteSettingCancelAction(
                    fragment = fragment))
        }
    }
}
