/*
 * Models a summary condition result with just two singleton values, None and Success.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state

sealed class NewArrivalHomeSummaryConditionUiState {
    object None : NewArrivalHomeSummaryConditionUiState()

    object Success : NewArrivalHomeSummaryConditionUiState()
}
