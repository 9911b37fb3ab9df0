/*
 * Passes each UI state emitted by the view model to a collector bound to this fragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

suspend fun NewArrivalPushNotificationSettingFragment.collectUiState() {
    viewModel.uiState.collect(
        UiStateCollector(this)
    )
}
