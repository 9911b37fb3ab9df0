/*
 * Turns typed place text into a Japan-restricted Places autocomplete request and emits it on
 * placesFindQuery.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest

/**
 * Shares autoCompleteSessionToken with the place fetch request.
 */
suspend fun MapHomeSearchViewModel.emitInputPlaceTextQuery(query: String) {
    placesFindQuery.emit(
        FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setCountry("JP")
            .setSessionToken(autoCompleteSessionToken)
            .build()
    )
}
