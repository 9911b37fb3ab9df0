/*
 * Registers a list of NewlyArrivalOptions through the repository and returns the resulting saved
 * search conditions as a one-value cold flow. Repository errors are converted to
 * SaveSearchConditionsError. The error mapping matches the fetch interactor branch for branch, so
 * callers handle both use cases the same way.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepositoryError
import com.calralix.myhome.rent.model.NewlyArrivalOptions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class SavedSearchConditionsRegisterInteractor(
    private val savedSearchConditionsRepository: SavedSearchConditionsRepository,
) : SavedSearchConditionsRegisterUsecase() {
    override suspend fun execute(input: List<NewlyArrivalOptions>): Flow<Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>> {
        // register runs once per collection, so collecting the flow twice submits the same options
        // twice. Exceptions thrown by register propagate to the collector rather than becoming an
        // Err.
        return flow { emit(savedSearchConditionsRepository.register(input)) }.map { result ->
            when (result) {
                is Ok -> result
                is Err -> Err(
                    when (val error = result.error) {
                        is SavedSearchConditionsRepositoryError.NetworkError -> SaveSearchConditionsError.ConnectionError(
                            "Connection Error"
                        )
                        is SavedSearchConditionsRepositoryError.RequestError -> {
                            Timber.e("request error: code = ${error.code}, message = ${error.errorMessage}")
                            SaveSearchConditionsError.LogicError(error.errorMessage)
                        }
                        is SavedSearchConditionsRepositoryError.ServerResponseError -> {
                            Timber.e("request error: code = ${error.code}, message = ${error.errorMessage}")
                            SaveSearchConditionsError.ResponseError(error.errorMessage)
                        }
                        is SavedSearchConditionsRepositoryError.UnexpectedResponseError -> {
                            // Logs the wrapped exception's stack trace, while the message returned
                            // to callers is the error object's toString.
                            Timber.e(error.e.stackTraceToString())
                            SaveSearchConditionsError.ResponseError(error.toString())
                        }
                    }
                )
            }
        }
    }
}
