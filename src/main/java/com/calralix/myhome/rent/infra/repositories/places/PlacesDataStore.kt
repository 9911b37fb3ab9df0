/*
 * Bridges the callback-based Google Places PlacesClient into suspend functions that return a
 * kotlin-result Result. Each method suspends with suspendCoroutine and attaches success and
 * failure listeners to the client's Task. The success listener resumes with Ok holding the
 * payload. The failure listener logs through Timber and resumes with Err wrapping the exception.
 */
package com.calralix.myhome.rent.infra.repositories.places

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.calralix.myhome.rent.domain.usecases.places.repository_interfaces.PlacesRepository
import com.calralix.myhome.rent.domain.usecases.places.repository_interfaces.PlacesRepositoryError
import timber.log.Timber
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlacesDataStore(
    private val placesApi: PlacesClient
) : PlacesRepository {

    companion object {
        val TAG = "PlacesDataStore"
    }

    /**
     * Unwraps a successful response to its autocompletePredictions list. A failed task arrives as
     * an UnexpectedError value rather than a thrown exception.
     */
    override suspend fun findAutocompletePredictions(request: FindAutocompletePredictionsRequest): Result<List<AutocompletePrediction>, PlacesRepositoryError> =
        suspendCoroutine { continuation ->
            placesApi.findAutocompletePredictions(request)
                .addOnSuccessListener {
                    if (it != null) {
                        continuation.resume(Ok(it.autocompletePredictions))
                    }
                }
                .addOnFailureListener {
                    // Logs the full stack trace before resuming, so the failure is recorded even
                    // if the caller ignores the Err.
                    Timber.e(it.stackTraceToString())
                    continuation.resume(
                        Err(
                            PlacesRepositoryError.UnexpectedError(it)
                        )
                    )
                }
        }

    /**
     * Bridges the same way as findAutocompletePredictions, but yields the single Place from the
     * fetch response. Which fields it carries follows from the request's field list.
     */
    override suspend fun fetchPlace(request: FetchPlaceRequest): Result<Place, PlacesRepositoryError> =
        suspendCoroutine { continuation ->
            placesApi.fetchPlace(request)
                .addOnSuccessListener {
                    if (it != null) {
                        continuation.resume(Ok(it.place))
                    }
                }
                .addOnFailureListener {
                    Timber.e(it.stackTraceToString())
                    continuation.resume(
                        Err(
                            PlacesRepositoryError.UnexpectedError(it)
                        )
                    )
                }
        }
}
