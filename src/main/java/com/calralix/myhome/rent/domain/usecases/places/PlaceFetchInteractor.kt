/*
 * Wraps one repository place fetch in a cold Flow for the Usecase contract. The flow builder calls
 * fetchPlace only when a collector starts, and again on each new collection, emitting exactly one
 * Result per collection. The map step passes a success through unchanged. It turns a repository
 * UnexpectedError into a PlacesError.ResponseError after logging the wrapped exception's stack
 * trace through Timber.
 */
package com.calralix.myhome.rent.domain.usecases.places

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.calralix.myhome.rent.domain.usecases.places.repository_interfaces.PlacesRepository
import com.calralix.myhome.rent.domain.usecases.places.repository_interfaces.PlacesRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class PlaceFetchInteractor(
    private val repository: PlacesRepository
) : PlaceFetchUsecase() {
    companion object {
        val TAG: String = "PlaceFetchInteractor"
    }

    override suspend fun execute(input: FetchPlaceRequest): Flow<Result<Place, PlacesError>> {
        // The explicit type argument keeps the emitted error type as PlacesRepositoryError, so
        // only the map below narrows it to PlacesError.
        return flow<Result<Place, PlacesRepositoryError>> {
            emit(
                repository.fetchPlace(input)
            )
        }.map { result ->
            // Repository errors are logged and turned into domain errors
            when (result) {
                is Ok -> result
                is Err -> {
                    val error = result.error
                    // As in the autocomplete interactor, the message comes from the repository
                    // error's toString(), not from the exception.
                    when (error) {
                        is PlacesRepositoryError.UnexpectedError -> {
                            Timber.e(error.exception.stackTraceToString())
                            Err(
                                PlacesError.ResponseError(error.toString())
                            )
                        }
                    }
                }
            }
        }
    }
}
