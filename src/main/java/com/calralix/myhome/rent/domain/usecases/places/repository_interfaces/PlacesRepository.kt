/*
 * Declares the suspending contract for place lookups: one call turns an autocomplete request into
 * a list of predictions, another fetches a single Place, and both report failure as a
 * PlacesRepositoryError result instead of throwing.
 */
package com.calralix.myhome.rent.domain.usecases.places.repository_interfaces

import com.github.michaelbull.result.Result
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest

interface PlacesRepository {
    suspend fun findAutocompletePredictions(
        request: FindAutocompletePredictionsRequest
    ): Result<List<AutocompletePrediction>, PlacesRepositoryError>

    suspend fun fetchPlace(
        request: FetchPlaceRequest
    ): Result<Place, PlacesRepositoryError>
}
