package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingDialog
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

/**
 * Renders the favorite-notification dialog for HomeDetailWebViewFragment when isShown is true, and
 * reports which button was pressed.
 */
class FavoriteNotificationSettingDialogContent(
    private val isShown: Boolean,
    private val fragment: HomeDetailWebViewFragment,
) {

    @Composable
    operator fun invoke() = MyHomeRentTheme {

        // Returning inside the theme lambda still applies MyHomeRentTheme but emits no dialog.
        if (!isShown) return@MyHomeRentTheme

        // Both callbacks send HomeDetailWebViewUiEvent.Default first, so it goes out even with no
        // homeInfo. Confirm then skips the setting and event 247, while cancel still logs 248 with
        // empty psid and groupID.
        FavoriteAttentionNotificationSettingDialog(
            isTablet = fragment.isTablet,
            onClickConfirm = {
                fragment.webViewViewModel.sendUiEvent(HomeDetailWebViewUiEvent.Default)

                val homeInfo = fragment.homeInfo ?: return@FavoriteAttentionNotificationSettingDialog
                fragment.mainActivityViewModel.setFavoriteAttentionNotifiable(homeInfo.groupID, true)
                fragment.treasure.sendTDEventNew(
                    event_post_cd = 247L,
                    category = "action",
                    category1 = "プッシュ通知",
                    category2 = "該当物件での通知を止める",
                    category3 = "",
                    category4 = "お気に入り物件詳細",
                    category5 = homeInfo.psid,
                    category6 = homeInfo.groupID,
                    category7 = "",
                )
            },
            onClickCancel = {
                fragment.webViewViewModel.sendUiEvent(HomeDetailWebViewUiEvent.Default)
                fragment.treasure.sendTDEventNew(
                    event_post_cd = 248L,
                    category = "action",
                    category1 = "プッシュ通知",
                    category2 = "通知設定キャンセル",
                    category3 = "",
                    category4 = "お気に入り物件詳細",
                    category5 = fragment.homeInfo?.psid ?: "",
                    category6 = fragment.homeInfo?.groupID ?: "",
                    category7 = "",
                )
            }
        )
    }
}
