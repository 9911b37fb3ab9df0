/*
 * Reads one update result from the view model and reports Success to the activity only when it is
 * true; false does nothing.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import kotlinx.coroutines.flow.first

suspend fun NewArrivalPushNotificationSettingFragment.updateSearchCondition() {
    val isUpdated = viewModel.isUpdateSearchCondition.first()
    if (isUpdated) {
        activityViewModel.updateNewArrivalPushNotificationSettingState(NewArrivalPushNotificationSettingUIState.Success)
    }
}
