/*
 * After a notification toggle on a saved search condition, waits for the view model's update
 * result and reacts to it. It suspends until updatedSearchCondition emits its first non-Loading
 * state. On Success it reports success to the activity view model, shows a snackbar with the new
 * setting and logs an on/off analytics event. On Error it shows a dialog for the error kind and
 * reverts the toggle in the adapter row. A second analytics event is sent for whichever state
 * arrives.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUpdateConditionUiState
import com.calralix.myhome.rent.view.CustomSnackbar
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import java.util.Locale

/**
 * 新着通知設定の更新
 * @param condition 検索条件
 * @param position 位置
 */
internal suspend fun NewArrivalHomeSummaryFragment.updateNotificationSetting(
    condition: SavedSearchConditionsModel,
    position: Int,
) {
    // dropWhile skips only leading Loading values and first returns the next one, whatever it is,
    // so a None state goes to the empty branch.
    viewModel.updatedSearchCondition.dropWhile {
        it == NewArrivalHomeSummaryUpdateConditionUiState.Loading
    }.first().let {
        when (it) {
            NewArrivalHomeSummaryUpdateConditionUiState.Success -> {
                mainActivityViewModel.updateNewArrivalHomeSummaryUpdateState(state = NewArrivalHomeSummaryConditionUiState.Success)
                // When binding is null, no snackbar is shown and, since the reset below sits
                // inside this block, the update state is not set back to None.
                binding?.let { binding ->
                    CustomSnackbar.make(binding.root, -1).apply {
                        // isArrivedNewPush already holds the newly saved value here, so text, icon
                        // and label match it; for conditionId A12 switched on, the label is "A12,
                        // on".
                        if (condition.isArrivedNewPush) {
                            setText(resources.getString(R.string.new_arrival_notification_on))
                            setIcon(R.drawable.ic_notifications_fill)
                            treasureData.sendTDEventNew(
                                153L,
                                "action",
                                "新着お知らせ操作",
                                "通知設定",
                                String.format(Locale.JAPAN,
                                    "%s, %s",
                                    condition.conditionId,
                                    "on"),
                                "新着概要画面",
                                null,
                                null,
                                null)
                        } else {
                            setText(resources.getString(R.string.new_arrival_notification_off))
                            setIcon(R.drawable.ic_notifications_disable_red)
                            treasureData.sendTDEventNew(
                                153L,
                                "action",
                                "新着お知らせ操作",
                                "通知設定",
                                String.format(Locale.JAPAN,
                                    "%s, %s",
                                    condition.conditionId,
                                    "off"),
                                "新着概要画面",
                                null,
                                null,
                                null)
                        }
                        // Resetting to None means a later call's first non-Loading read does not
                        // pick up this same Success.
                        viewModel.changeUpdateSearchCondition(
                            state = NewArrivalHomeSummaryUpdateConditionUiState.None)
                        show()
                    }
                }
            }
            is NewArrivalHomeSummaryUpdateConditionUiState.Error -> {
                // Only the three SaveSearchConditionsError kinds get a dialog; any other throwable
                // shows nothing but still reverts the toggle.
                when (it.throwable) {
                    is SaveSearchConditionsError.ConnectionError -> {
                        // NetWorkに接続できません。
                        AlertMessageDialogFragment.showNetWorkUnavailableDialog(parentFragmentManager)
                    }
                    is SaveSearchConditionsError.ResponseError -> {
                        // サーバー応答エラー
                        AlertMessageDialogFragment.showServerUpdateSearchConditionResponseError(parentFragmentManager)
                    }
                    is SaveSearchConditionsError.LogicError -> {
                        // アプリ内部論理的なエラー
                        AlertMessageDialogFragment.showAppLogicError(parentFragmentManager)
                    }
                }
                // Flips the flag back to its value before the failed update and hands the
                // condition to the adapter at position, so the row shows the unchanged setting.
                condition.isArrivedNewPush = !condition.isArrivedNewPush
                newArrivalHomeSummaryAdapter.replaceCondition(condition = condition,
                    position = position)
            }
            else -> {}
        }
    }
    // Runs after every outcome, including Error and None, and labels the event with the bare
    // conditionId rather than the on/off form.
    treasureData.sendTDEventNew(
        270L,
        "action",
        "新着お知らせ操作",
        "通知設定",
        condition.conditionId,
        "新着概要画面",
        null,
        null,
        null)
}
