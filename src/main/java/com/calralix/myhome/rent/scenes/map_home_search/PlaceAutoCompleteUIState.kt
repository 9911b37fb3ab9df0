package com.calralix.myhome.rent.scenes.map_home_search

import com.google.android.libraries.places.api.model.AutocompletePrediction

/**
 * Default before any input, Loading while predictions are asked for, Finish with them.
 */
sealed class PlaceAutoCompleteUIState {
    object Default : PlaceAutoCompleteUIState()
    object Loading : PlaceAutoCompleteUIState()
    data class Finish(val predictions: List<AutocompletePrediction>) : PlaceAutoCompleteUIState()
}
