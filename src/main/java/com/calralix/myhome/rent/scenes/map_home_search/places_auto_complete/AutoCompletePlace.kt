/*
 * One autocomplete row: place id, name, address and an optional prediction.
 */
package com.calralix.myhome.rent.scenes.map_home_search.places_auto_complete

import com.google.android.libraries.places.api.model.AutocompletePrediction

data class AutoCompletePlace(
    val id: String,
    val placeName: String,
    val address: String,
    val prediction: AutocompletePrediction?
) {
    /**
     * Empty, so any text conversion that falls back to toString yields nothing for a row.
     */
    override fun toString(): String {
        return ""
    }
}
