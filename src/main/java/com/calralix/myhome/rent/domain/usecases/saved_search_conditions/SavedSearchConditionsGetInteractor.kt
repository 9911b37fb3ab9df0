/*
 * Fetches saved search conditions for a sort option and returns them as a one-value cold flow,
 * turning repository failures into SaveSearchConditionsError. The repository is called only when
 * the flow is collected, and again on each collection. A successful list passes through unchanged.
 * Each repository error kind becomes a ConnectionError, LogicError or ResponseError, and is logged
 * when it carries a code or an exception.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepository
import com.calralix.myhome.rent.domain.usecases.saved_search_conditions.repository_interfaces.SavedSearchConditionsRepositoryError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

class SavedSearchConditionsGetInteractor @Inject constructor(
    private val savedSearchConditionsRepository: SavedSearchConditionsRepository,
) : SavedSearchConditionsGetUsecase() {
    override suspend fun execute(input: SavedSearchConditionsSortOption): Flow<Result<List<SavedSearchConditionsModel>, SaveSearchConditionsError>> {
        // The flow emits exactly one Result. An exception thrown by fetch is not caught here, so
        // it reaches the collector instead of becoming an Err.
        return flow { emit(savedSearchConditionsRepository.fetch(input)) }.map { result ->
            when (result) {
                is Ok -> result
                is Err -> Err(
                    when (val error = result.error) {
                        is SavedSearchConditionsRepositoryError.NetworkError -> SaveSearchConditionsError.ConnectionError(
                            "Connection Error"
                        )
                        is SavedSearchConditionsRepositoryError.RequestError -> {
                            // Request errors become LogicError carrying only the server message;
                            // the code is kept only in the log.
                            Timber.e("request error: code = ${error.code}, message = ${error.errorMessage}")
                            SaveSearchConditionsError.LogicError(error.errorMessage)
                        }
                        is SavedSearchConditionsRepositoryError.ServerResponseError -> {
                            Timber.e("request error: code = ${error.code}, message = ${error.errorMessage}")
                            SaveSearchConditionsError.ResponseError(error.errorMessage)
                        }
                        is SavedSearchConditionsRepositoryError.UnexpectedResponseError -> {
                            // Server and unexpected failures both map to ResponseError, so callers
                            // cannot tell them apart. Here the message is the error object's
                            // toString, while the full stack trace goes only to the log.
                            Timber.e(error.e.stackTraceToString())
                            SaveSearchConditionsError.ResponseError(error.toString())
                        }
                    }
                )
            }
        }
    }
}
