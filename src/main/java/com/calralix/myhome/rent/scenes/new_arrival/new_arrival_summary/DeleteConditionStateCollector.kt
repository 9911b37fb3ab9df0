/*
 * Reacts to each delete-search-condition state from the view model. While deletion runs, it shows
 * a progress dialog. On success, it clears the list, reloads conditions newest first and reports
 * Success to the main activity view model. On error, it shows an alert that matches the failure
 * type. Both outcomes dismiss the dialog and then call onDeletedCondition.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.paging.PagingData

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.SaveSearchConditionsError
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryConditionUiState
import com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state.NewArrivalHomeSummaryDeleteConditionUiState

import kotlinx.coroutines.flow.FlowCollector

internal class DeleteConditionStateCollector(
    private val fragment: NewArrivalHomeSummaryFragment
) : FlowCollector<NewArrivalHomeSummaryDeleteConditionUiState> {
    override suspend fun emit(value: NewArrivalHomeSummaryDeleteConditionUiState) {
        // None carries no result, so it is ignored.
        if (value == NewArrivalHomeSummaryDeleteConditionUiState.None) return

        if (value == NewArrivalHomeSummaryDeleteConditionUiState.Deleting) {
            // The dialog is shown in the child fragment manager under a fixed tag, and the Success
            // and Error branches dismiss it later.
            fragment.progressDialog.show(
                fragment.childFragmentManager,
                "com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.NewArrivalHomeSummaryFragment.PROGRESS_DIALOG_TAG"
            )
            return
        }

        if (value == NewArrivalHomeSummaryDeleteConditionUiState.Success) {
            // Clear the list before reloading the remaining conditions
            val adapter = fragment.newArrivalHomeSummaryAdapter
            adapter.submitData(PagingData.empty())

            // Reloads the saved conditions sorted by creation time, newest first.
            fragment.viewModel.onViewCreated(
                SavedSearchConditionsSortOption(
                    SavedSearchConditionsSortOption.Condition.CREATED_AT,
                    SavedSearchConditionsSortOption.Order.DESC
                )
            )

            // dismissAllowingStateLoss lets the dismissal go through even if the fragment's state
            // has already been saved.
            fragment.progressDialog.dismissAllowingStateLoss()
            fragment.viewModel.onDeletedCondition()

            // Records Success on the main activity view model after the reload has been requested.
            fragment.mainActivityViewModel.updateNewArrivalHomeSummaryUpdateState(
                NewArrivalHomeSummaryConditionUiState.Success
            )
            return
        }

        if (value is NewArrivalHomeSummaryDeleteConditionUiState.Error) {
            fragment.progressDialog.dismissAllowingStateLoss()
            fragment.viewModel.onDeletedCondition()

            // Each of the three SaveSearchConditionsError subtypes maps to its own alert in the
            // parent fragment manager, and any other throwable shows no alert.
            when (value.throwable) {
                is SaveSearchConditionsError.ConnectionError -> {
                    AlertMessageDialogFragment.showNetWorkUnavailableDialog(
                        fragment.parentFragmentManager
                    )
                }

                is SaveSearchConditionsError.LogicError -> {
                    AlertMessageDialogFragment.showAppLogicError(
                        fragment.parentFragmentManager
                    )
                }

                is SaveSearchConditionsError.ResponseError -> {
                    AlertMessageDialogFragment.showServerDeleteSearchConditionResponseError(
                        fragment.parentFragmentManager
                    )
                }

                else -> {}
            }
        }
    }

}
