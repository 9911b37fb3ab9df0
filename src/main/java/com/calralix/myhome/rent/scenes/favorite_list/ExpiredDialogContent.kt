/*
 * Shows the expired-favorite dialog inside the app theme and wires its OK button to the fragment.
 * Pressing OK first resets the favorite-attention transition to the usual one and clears the
 * shared attention home. It then hides the dialog and sends a tracking event, using the home's
 * psid and groupID, or empty strings when homeInfo is null.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.domain.models.push.FavoriteListTransitionInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import unnamed.FavoriteItemExpiredDialog

@Composable
internal fun ExpiredDialogContent(
    homeInfo: HomeInfo?,
    isShown: Boolean,
    fragment: FavoriteListFragment,
) {
    MyHomeRentTheme {
        // Visibility comes only from the caller's isShown, so OK closes the dialog indirectly by
        // sending HideExpiredDialog instead of changing local state.
        FavoriteItemExpiredDialog(
            homeInfo = homeInfo,
            isShown = isShown,
            onClickOk = {
                fragment.mainActivityViewModel.setFavoriteAttentionTransitionInfo(
                    FavoriteListTransitionInfo.UsualTransition
                )
                fragment.mainActivityViewModel.shareFavoriteAttentionHomeInfo(null)
                // 非表示
                fragment.favoriteListUiStateViewModel.sendUiEvent(
                    FavoriteListUiEvent.HideExpiredDialog
                )
                fragment.treasureDataUtil?.sendTDEventNew(
                    249,
                    "action",
                    "プッシュ通知",
                    "ダイアログを閉じる",
                    "",
                    "お気に入り一覧",
                    homeInfo?.psid ?: "",
                    homeInfo?.groupID ?: "",
                    ""
                )
            },
            isTablet = fragment.isTablet
        )
    }
}
