/*
 * Three singleton states for the horizontal list, none of them carrying data.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary.state

sealed class NewArrivalHomeSummaryHorizontalListUiState {
    object AnyItems : NewArrivalHomeSummaryHorizontalListUiState()

    object SomeItems : NewArrivalHomeSummaryHorizontalListUiState()

    /**
     * Unlike the sibling Error states, this one holds no Throwable.
     */
    object Error : NewArrivalHomeSummaryHorizontalListUiState()
}
