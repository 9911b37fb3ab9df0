/*
 * Street view fetch result as None, Success or Error carrying the failure's throwable, so a when
 * over it can be exhaustive.
 */
package com.calralix.myhome.rent.scenes.home_detail

sealed class HomeDetailStreetViewGetConditionUiState{
    object None : HomeDetailStreetViewGetConditionUiState()
    object Success : HomeDetailStreetViewGetConditionUiState()
    data class Error(val throwable: Throwable) : HomeDetailStreetViewGetConditionUiState()
}
