/*
 * Turns each search-condition deletion result from the flow into UI state on
 * NewArrivalHomeSummaryViewModel and logs the outcome. It writes the view model's
 * _deletedSearchCondition directly, so each emission overwrites the previous state and the screen
 * sees the latest result.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_push_notification_settiing.NewArrivalPushNotificationSettingViewModel
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryDeleteConditionUiState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DeleteConditionCollector(private val viewModel: NewArrivalHomeSummaryViewModel) :
    FlowCollector<Result<Unit, SaveSearchConditionsError>> {
    override suspend fun emit(result: Result<Unit, SaveSearchConditionsError>) {
        // Only one of the two branches runs for a given Result. Success stores the shared Success
        // object, and failure wraps the error so the UI can read its details.
        result.onSuccess {
            Timber.d(NewArrivalPushNotificationSettingViewModel.TAG, "検索条件の削除に成功")
            viewModel._deletedSearchCondition.value =
                NewArrivalHomeSummaryDeleteConditionUiState.Success
        }
        result.onFailure {
            Timber.e(NewArrivalPushNotificationSettingViewModel.TAG, "検索条件の削除に失敗 ${it.message}")
            viewModel._deletedSearchCondition.value =
                NewArrivalHomeSummaryDeleteConditionUiState.Error(it)
        }
    }
}
