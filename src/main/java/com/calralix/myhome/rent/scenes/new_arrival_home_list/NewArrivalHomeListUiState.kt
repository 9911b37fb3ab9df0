/*
 * Screen states for the new-arrival home list: idle, loading, loaded, or failed with its
 * throwable.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

sealed class NewArrivalHomeListUiState {
    object None: NewArrivalHomeListUiState()
    object Loading: NewArrivalHomeListUiState()
    object Success: NewArrivalHomeListUiState()
    data class Error(val throwable: Throwable): NewArrivalHomeListUiState()
}
