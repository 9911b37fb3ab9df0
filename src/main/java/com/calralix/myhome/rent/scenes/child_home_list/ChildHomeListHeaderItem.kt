/*
 * Draws the parent-home header of the child home list: an optional favorite-notification popup,
 * the parent's info cell and a divider. The public ChildHomeListHeader only forwards its arguments
 * to the private item. UI events go back to the caller through the send callback.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.scenes.components.HomeInfoCell
import com.calralix.myhome.rent.scenes.components.HomeInfoCellType
import com.calralix.myhome.rent.util.TreasureDataUtil

/**
 * Arguments are passed through unchanged and in order, so state is the pending UI event and
 * layoutState is the screen state.
 */
@Composable
internal fun ChildHomeListHeader(
    state: ChildHomeListUiEvent,
    layoutState: ChildHomeListState,
    registeredTime: String,
    sendEvent: (ChildHomeListUiEvent) -> Unit,
    td: TreasureDataUtil
) = ChildHomeListHeaderItem(state, layoutState, registeredTime, sendEvent, td)

/**
 * 親物件の情報のエリア
 */
@Composable
private fun ChildHomeListHeaderItem(
    childHomeListUiEvent: ChildHomeListUiEvent,
    childHomeListState: ChildHomeListState,
    registeredTime: String,
    sendUiEvent: (ChildHomeListUiEvent) -> Unit,
    treasureData: TreasureDataUtil
) {
    // The popup area is considered only while some event other than Default or the finish-dialog
    // event is pending.
    if (childHomeListUiEvent != ChildHomeListUiEvent.Default &&
        childHomeListUiEvent != ChildHomeListUiEvent.ShowFavoriteAttentionNotificationFinishDialog
    ) {
        // This check reads the time held in the state, while the popup displays the separately
        // passed registeredTime.
        if (childHomeListState.registeredTime.isNotEmpty()) {
            // A tap first asks the caller for the notification setting dialog, then logs the tap
            // through treasureData with the parent's psid and groupId, which are null without a
            // parent.
            FavoriteAttentionNotificationPopup(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
                registeredTime = registeredTime,
                onClick = {
                    sendUiEvent.invoke(ChildHomeListUiEvent.ShowFavoriteAttentionNotificationSettingDialog)
                    treasureData.sendTDEventNew(
                        246,
                        "action",
                        "プッシュ通知",
                        "通知設定ボタンタップ",
                        "",
                        "お気に入り子物件一覧",
                        childHomeListState.homeInfoParent?.psid,
                        childHomeListState.homeInfoParent?.groupId,
                        ""
                    )
                }
            )
        } else {
            // With no registered time, the event is reset to Default, and once the caller passes
            // that back, this block is skipped.
            sendUiEvent.invoke(ChildHomeListUiEvent.Default)
        }
    }
    // homeInfoParent and its homeInfo must both be non-null here, or the double-bang throws.
    HomeInfoCell(
        modifier = Modifier,
        homeInfo = childHomeListState.homeInfoParent!!.homeInfo!!,
        totalUsersRegisteringFavorite = childHomeListState.totalUsersRegisteringFavorite,
        homeInfoCellType = HomeInfoCellType.ChildHomeList,
        onClickFavorite = {},
        isExpired = childHomeListState.isParentExpired
    ) {}
    Divider(
        modifier = Modifier.padding(top = 4.dp),
        thickness = 1.dp,
        color = Color.LightGray
    )
}
