/*
 * Deletes one saved search condition through the repository and turns the repository's outcome
 * into this use case's result type. The interactor wraps the suspending delete call in a cold flow
 * that emits one value. It then maps success to Unit and each repository error kind to a
 * SaveSearchConditionsError, logging details for every kind except network failures.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepositoryError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class SavedSearchConditionsDeleteInteractor @Inject constructor(
    private val savedSearchConditionsRepository: SavedSearchConditionsRepository
) : SavedSearchConditionsDeleteUsecase() {
    /**
     * The input goes unchanged to the repository's delete, and because the flow is cold, the
     * delete runs on each collection and not when execute returns.
     */
    override suspend fun execute(input: String): Flow<Result<Unit, SaveSearchConditionsError>> {
        return flow {
            emit(savedSearchConditionsRepository.delete(input))
        }.map { result ->
            when (result) {
                is Ok -> Ok(Unit)
                is Err -> {
                    // Request and server failures pass the repository's errorMessage through
                    // unchanged and differ only in the category chosen.
                    val error = when (result.error) {
                        is SavedSearchConditionsRepositoryError.NetworkError -> {
                            // Network failures get a fixed message and are not logged.
                            SaveSearchConditionsError.ConnectionError("Connection Error")
                        }
                        is SavedSearchConditionsRepositoryError.RequestError -> {
                            val err = result.error as SavedSearchConditionsRepositoryError.RequestError
                            Timber.e("request error: code = ${err.code}, message = ${err.errorMessage}")
                            SaveSearchConditionsError.LogicError(err.errorMessage)
                        }
                        is SavedSearchConditionsRepositoryError.ServerResponseError -> {
                            val err =
                                result.error as SavedSearchConditionsRepositoryError.ServerResponseError
                            Timber.e("request error: code = ${err.code}, message = ${err.errorMessage}")
                            SaveSearchConditionsError.ResponseError(err.errorMessage)
                        }
                        is SavedSearchConditionsRepositoryError.UnexpectedResponseError -> {
                            val err =
                                result.error as SavedSearchConditionsRepositoryError.UnexpectedResponseError
                            Timber.e(err.e.stackTraceToString())
                            // The message is built from the error wrapper's toString, while the
                            // wrapped throwable's stack trace goes only to the log.
                            SaveSearchConditionsError.ResponseError(err.toString())
                        }
                    }
                    Err(error)
                }
            }
        }
    }
}
