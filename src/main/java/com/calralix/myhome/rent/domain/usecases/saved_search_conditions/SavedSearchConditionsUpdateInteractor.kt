/*
 * Updates a saved search condition through the repository and turns repository failures into this
 * use case's own error type. execute wraps the single repository call in a cold flow, so the
 * update runs only when a collector starts, and again on each new collection. The map step then
 * passes Ok results through unchanged and converts each Err variant into a
 * SaveSearchConditionsError.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class SavedSearchConditionsUpdateInteractor @Inject constructor(
    private val savedSearchConditionsRepository: SavedSearchConditionsRepository
) : SavedSearchConditionsUpdateUsecase() {
    override suspend fun execute(
        input: SavedSearchConditionsModel
    ): Flow<Result<SavedSearchConditionsModel, SaveSearchConditionsError>> {
        return flow {
            // The repository is keyed by the model's conditionId and also receives the whole
            // model, and exactly one result is emitted per collection.
            emit(savedSearchConditionsRepository.update(input.conditionId, input))
        }.map {
            // Successful results pass through; repository errors become use case errors
            when (it) {
                is Ok -> it
                is Err -> {
                    // As an expression, this when must cover every repository error type, so a new
                    // repository error needs a branch here. Server response errors and unexpected
                    // responses both become ResponseError, while request errors become LogicError.
                    val error: SaveSearchConditionsError = when (val e = it.error) {
                        is SavedSearchConditionsRepositoryError.ServerResponseError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.errorMessage}")
                            SaveSearchConditionsError.ResponseError(e.errorMessage)
                        }
                        is SavedSearchConditionsRepositoryError.RequestError -> {
                            Timber.e("request error: code = ${e.code}, message = ${e.errorMessage}")
                            SaveSearchConditionsError.LogicError(e.errorMessage)
                        }
                        is SavedSearchConditionsRepositoryError.NetworkError -> {
                            // Network failures are not logged, and the caller receives a fixed
                            // message instead of any detail from the repository.
                            SaveSearchConditionsError.ConnectionError("Connection Error")
                        }
                        is SavedSearchConditionsRepositoryError.UnexpectedResponseError -> {
                            Timber.e(e.e.stackTraceToString())
                            // The message passed on is the repository error's string form, not the
                            // text of the wrapped cause.
                            SaveSearchConditionsError.ResponseError(e.toString())
                        }
                    }
                    Err(error)
                }
            }
        }
    }
}
