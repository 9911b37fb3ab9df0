/*
 * Reacts to each result of loading saved search conditions by updating the view model's shared
 * flows and screen state. A Result is either a success or a failure, so exactly one of the two
 * branches runs for each emission.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import com.calralix.myhome.rent.model.NewlyArrivalOptions
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryUiState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class SavedSearchConditionsCollector(
    private val viewModel: NewArrivalHomeSummaryViewModel
) : FlowCollector<Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>> {
    override suspend fun emit(value: Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>) {
        value.onSuccess {
            Timber.d("検索条件の取得に成功")
            viewModel._searchConditions.emit(it)
            // Builds one options object per condition, in the same order, and has each new
            // instance translate itself from its model.
            viewModel._newlyArrivalOptions.emit(
                it.map { savedSearchConditionsModel ->
                    NewlyArrivalOptions().apply { translate(savedSearchConditionsModel) }
                }
            )
            // An empty list gives AnyItems and two conditions give SomeItems. The state is set
            // only after both emits above have returned.
            viewModel._uiState.value = if (it.isEmpty()) {
                NewArrivalHomeSummaryUiState.AnyItems
            } else {
                NewArrivalHomeSummaryUiState.SomeItems
            }
        }
        value.onFailure {
            Timber.e("検索条件の取得に失敗")

            // On failure only the error state is published, and neither the condition flow nor the
            // options flow receives anything.
            viewModel._uiState.value = NewArrivalHomeSummaryUiState.Error(it)
        }
    }
}
