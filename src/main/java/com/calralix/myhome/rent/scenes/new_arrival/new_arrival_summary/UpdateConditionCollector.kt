/*
 * Turns each result of updating a saved search condition into the view model's update-condition
 * state and logs either outcome. A success and a failure never both apply to one result.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUpdateConditionUiState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class UpdateConditionCollector(
    private val viewModel: NewArrivalHomeSummaryViewModel
) : FlowCollector<Result<SavedSearchConditionsModel, SaveSearchConditionsError>> {
    override suspend fun emit(value: Result<SavedSearchConditionsModel, SaveSearchConditionsError>) {
        value.onSuccess {
            Timber.d("通知状態更新に成功")
            // Only the Success marker is stored, and the updated model returned in the result is
            // dropped here.
            viewModel._updatedSearchCondition.value = NewArrivalHomeSummaryUpdateConditionUiState.Success
        }
        value.onFailure {
            // Unlike the success log, this log includes the error's message, and the state below
            // carries the whole error object.
            Timber.e("通知状態更新に失敗 ${it.message}")
            viewModel._updatedSearchCondition.value = NewArrivalHomeSummaryUpdateConditionUiState.Error(it)
        }
    }
}
