/*
 * Shows the favorite-attention notification finish dialog only while isShown is true, sized by the
 * fragment's tablet flag, with its positive button sending the Default UI event.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationFinishDialog

class HomeDetailNativeFragmentFavoriteFinishDialogContent(private val isShown: Boolean,
private val fragment: HomeDetailNativeFragment
) {
    @Composable
    operator fun invoke() {
        if (isShown) {
            FavoriteAttentionNotificationFinishDialog(
                isTablet = fragment.isTablet(),
                positiveButtonAction = HomeDetailNativeFragmentFavoriteFinishAction(fragment)
                )
        }
    }
}
