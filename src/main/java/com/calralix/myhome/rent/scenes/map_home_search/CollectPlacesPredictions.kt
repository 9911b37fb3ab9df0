/*
 * Turns each list of place predictions into AutoCompletePlace items, using primary text as the
 * name and secondary text as the address and keeping the raw prediction. It then replaces the
 * adapter's places with them.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.scenes.map_home_search.places_auto_complete.AutoCompletePlace

internal suspend fun MapHomeSearchFragment.collectPlacesPredictions() {
    mapHomeSearchViewModel.placesPredictions.collect { placesPredictions ->
        placesAutoCompleteAdapter.updatePlaces(placesPredictions.map { prediction ->
            AutoCompletePlace(
                id = prediction.placeId,
                placeName = prediction.getPrimaryText(null).toString(),
                address = prediction.getSecondaryText(null).toString(),
                prediction = prediction
            )
        })
    }
}
