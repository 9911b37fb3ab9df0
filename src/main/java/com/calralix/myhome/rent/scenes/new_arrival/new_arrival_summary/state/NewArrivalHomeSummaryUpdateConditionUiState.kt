/*
 * Five states for updating a condition, where Loading and Updating are distinct objects that a
 * when must handle separately.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state

sealed class NewArrivalHomeSummaryUpdateConditionUiState {
    object None : NewArrivalHomeSummaryUpdateConditionUiState()

    object Loading : NewArrivalHomeSummaryUpdateConditionUiState()

    object Updating : NewArrivalHomeSummaryUpdateConditionUiState()

    object Success : NewArrivalHomeSummaryUpdateConditionUiState()

    /**
     * The only state here holding data, a Throwable.
     */
    data class Error(val throwable: Throwable) : NewArrivalHomeSummaryUpdateConditionUiState()
}
