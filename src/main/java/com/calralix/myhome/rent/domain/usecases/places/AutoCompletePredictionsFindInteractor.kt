/*
 * Wraps one repository lookup of autocomplete predictions in a cold Flow for the Usecase contract.
 * The flow builder calls findAutocompletePredictions only when a collector starts, and again on
 * each new collection, emitting exactly one Result per collection. The map step passes a success
 * through unchanged. It turns a repository UnexpectedError into a PlacesError.ResponseError, first
 * logging the wrapped exception's stack trace through Timber, so callers only ever handle domain
 * errors.
 */
package com.calralix.myhome.rent.domain.usecases.places

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.calralix.myhome.rent.domain.usecases.places.repository_interfaces.PlacesRepository
import com.calralix.myhome.rent.domain.usecases.places.repository_interfaces.PlacesRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class AutoCompletePredictionsFindInteractor(
    private val  repository: PlacesRepository
) : AutoCompletePredictionsFindUsecase() {
    override suspend fun execute(input: FindAutocompletePredictionsRequest): Flow<Result<List<AutocompletePrediction>, PlacesError>> {
        return flow {
            emit(
                repository.findAutocompletePredictions(input)
            )
        }.map { result ->
            // Repository errors are logged and turned into domain errors
            when (result) {
                is Ok -> result
                is Err -> {
                    val error = result.error
                    // The ResponseError message is built from the repository error's toString(),
                    // not from the wrapped exception's message.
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
