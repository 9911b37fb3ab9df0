/*
 * Sealed set of four delete states, so a when over it needs no else branch.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state

sealed class NewArrivalHomeSummaryDeleteConditionUiState {
    object None : NewArrivalHomeSummaryDeleteConditionUiState()

    object Deleting : NewArrivalHomeSummaryDeleteConditionUiState()

    object Success : NewArrivalHomeSummaryDeleteConditionUiState()

    /**
     * Only this state carries data, a Throwable.
     */
    data class Error(val throwable: Throwable) : NewArrivalHomeSummaryDeleteConditionUiState()
}
