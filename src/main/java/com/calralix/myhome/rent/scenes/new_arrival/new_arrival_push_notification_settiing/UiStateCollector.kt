/*
 * Maps each settings UI state onto dialogs. Update shows a progress dialog, while Success and
 * Failure dismiss it, and Failure also shows a network failure alert. Each of these three states
 * then calls onHandledUIState, and all other states are ignored.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing

import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment

import kotlinx.coroutines.flow.FlowCollector

class UiStateCollector(
    private val fragment: NewArrivalPushNotificationSettingFragment
) : FlowCollector<NewArrivalPushNotificationSettingUIState> {
    override suspend fun emit(value: NewArrivalPushNotificationSettingUIState) {
        if (value is NewArrivalPushNotificationSettingUIState.Update) {
            fragment.showProgressDialog()
            fragment.viewModel.onHandledUIState()
        }

        if (value is NewArrivalPushNotificationSettingUIState.Success || value is NewArrivalPushNotificationSettingUIState.Failure) {
            // The ?. call skips dismissal when mDialog is null, and dismissAllowingStateLoss still
            // dismisses after the fragment's state is saved.
            fragment.mDialog?.dismissAllowingStateLoss()
            fragment.viewModel.onHandledUIState()

            if (value is NewArrivalPushNotificationSettingUIState.Failure) {
                AlertMessageDialogFragment.showNetWorkFailedDialog(fragment.parentFragmentManager)
            }
        }
    }
}
