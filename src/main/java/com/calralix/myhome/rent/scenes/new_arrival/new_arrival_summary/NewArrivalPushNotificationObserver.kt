/*
 * Collects the activity-wide push notification setting state; each Success is consumed by
 * resetting it to None, then the saved conditions are reloaded sorted by creation time, newest
 * first, and the list is redrawn.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingUIState
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption

/**
 * プッシュ通知設定の状態を監視し、成功時に一覧を再読み込み
 */
internal suspend fun NewArrivalHomeSummaryFragment.observePushNotificationSetting() {
    // collect suspends until the flow completes or the coroutine is cancelled, so any code after
    // this call waits that long.
    mainActivityViewModel.newArrivalPushNotificationSettingState.collect {
        when (it) {
            is NewArrivalPushNotificationSettingUIState.Success -> {
                // Resetting to None consumes this Success, so it is not handled again if the state
                // is read later.
                mainActivityViewModel.updateNewArrivalPushNotificationSettingState(
                    state = NewArrivalPushNotificationSettingUIState.None)
                viewModel.onViewCreated(
                    sort = SavedSearchConditionsSortOption(
                        condition = SavedSearchConditionsSortOption.Condition.CREATED_AT,
                        order = SavedSearchConditionsSortOption.Order.DESC))
                // The safe-call chain skips the refresh when the binding, list or adapter is null.
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
            else -> {}
        }
    }
}
