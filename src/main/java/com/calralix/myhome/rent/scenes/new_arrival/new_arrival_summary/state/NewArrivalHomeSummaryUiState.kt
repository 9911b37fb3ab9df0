/*
 * Four summary screen states, of which only Error carries data.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state

sealed class NewArrivalHomeSummaryUiState {
    object Loading : NewArrivalHomeSummaryUiState()

    object AnyItems : NewArrivalHomeSummaryUiState()

    object SomeItems : NewArrivalHomeSummaryUiState()

    /**
     * Data class equality here rests on the wrapped throwable.
     */
    data class Error(val throwable: Throwable) : NewArrivalHomeSummaryUiState()
}
