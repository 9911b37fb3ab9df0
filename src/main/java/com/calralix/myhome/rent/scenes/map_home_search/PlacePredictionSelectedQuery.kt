/*
 * Turns a chosen autocomplete prediction into a fetch request for only its ID, name and
 * coordinates, emitted on placeGetQuery.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest

/**
 * Reuses the autocomplete session token from the text query.
 */
suspend fun MapHomeSearchViewModel.emitPlacePredictionSelectedQuery(placeId: String) {
    placeGetQuery.emit(
        FetchPlaceRequest.builder(
            placeId,
            listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
        )
            .setSessionToken(autoCompleteSessionToken)
            .build()
    )
}
