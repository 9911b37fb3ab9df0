/*
 * Shows the favorite-attention notification setting dialog inside the app theme and routes its two
 * buttons back into the host fragment's view models and tracker.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingDialog
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

/**
 * isShown is fixed per instance, so changing visibility needs a new instance.
 */
class FavoriteNotificationSettingDialogContent(
    private val isShown: Boolean,
    private val fragment: HomeDetailWebViewFragment,
) {

    @Composable
    operator fun invoke() = MyHomeRentTheme {

        // When hidden, the theme still composes but nothing is drawn inside it.
        if (!isShown) return@MyHomeRentTheme

        // Both handlers reset the UI event to Default first; stop then needs homeInfo and returns
        // silently without it, while cancel still sends event 248 with empty psid and groupID.
        FavoriteAttentionNotificationSettingDialog(
            isTablet = fragment.isTablet,
            onClickStop = {
                fragment.webViewViewModel.sendUiEvent(HomeDetailWebViewUiEvent.Default)

                val homeInfo = fragment.homeInfo ?: return@FavoriteAttentionNotificationSettingDialog
                fragment.mainActivityViewModel.setFavoriteAttentionNotifiable(homeInfo.groupID, true)
                fragment.treasure.sendTDEventNew(
                    247L,
                    "action",
                    "プッシュ通知",
                    "該当物件での通知を止める",
                    "",
                    "お気に入り物件詳細",
                    homeInfo.psid,
                    homeInfo.groupID,
                    "",
                )
            },
            onClickCancel = {
                fragment.webViewViewModel.sendUiEvent(HomeDetailWebViewUiEvent.Default)
                fragment.treasure.sendTDEventNew(
                    248L,
                    "action",
                    "プッシュ通知",
                    "通知設定キャンセル",
                    "",
                    "お気に入り物件詳細",
                    fragment.homeInfo?.psid ?: "",
                    fragment.homeInfo?.groupID ?: "",
                    "",
                )
            }
        )
    }
}
