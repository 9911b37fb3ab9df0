/*
 * Reads only the first deletion result; when it is true, Success is reported to the activity and
 * the row at position is removed.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import kotlinx.coroutines.flow.first

suspend fun NewArrivalPushNotificationSettingFragment.deleteSearchCondition(position: Int) {
    val isDeleted = viewModel.isDeleteSearchCondition.first()
    if (isDeleted) {
        activityViewModel.updateNewArrivalPushNotificationSettingState(NewArrivalPushNotificationSettingUIState.Success)
        mRecyclerAdapter.deleteItem(position)

        // When the last row is gone, the empty view is shown and the list switches to NORMAL_MODE.
        if(mRecyclerAdapter.itemCount == 0) {
            showNotFoundView()
            setMode(NewArrivalPushNotificationSettingRecyclerAdapter.NORMAL_MODE)
        }
    }
}
