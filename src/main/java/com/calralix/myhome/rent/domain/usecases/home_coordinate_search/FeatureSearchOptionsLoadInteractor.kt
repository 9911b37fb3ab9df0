/*
 * Loads the feature search option categories from the repository and turns repository failures
 * into load errors for callers. The fetch runs inside a cold flow, so every collection calls the
 * repository again. Successful results pass through unchanged. File and JSON failures become
 * LogicError, while database and unexpected failures become UnexpectedError, each logged first.
 */
package com.calralix.myhome.rent.domain.usecases.home_coordinate_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.FeatureSearchOptionsRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.FeatureSearchOptionsRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import timber.log.Timber

class FeatureSearchOptionsLoadInteractor @Inject constructor(
    private val featureSearchOptionsRepository: FeatureSearchOptionsRepository
) : FeatureSearchOptionsLoadUsecase() {

    override suspend fun execute(input: Unit): Flow<Result<List<FeatureSearchOptionCategoryModel>, FeatureSearchOptionsLoadError>> {
        // The first flowOn moves only the fetch onto Dispatchers.Default. The later flowOn runs
        // the mapping below on Dispatchers.IO, because flowOn affects only upstream operators that
        // have no context of their own.
        return flow { emit(featureSearchOptionsRepository.fetch()) }
            .flowOn(Dispatchers.Default)
            .map { result ->
                when (result) {
                    is Ok -> result
                    is Err -> when (val error = result.error) {
                        is FeatureSearchOptionsRepositoryError.FileNotFoundError -> {
                            // Expected failures log only their message, and that same message is
                            // handed to callers unchanged.
                            Timber.e("message = ${error.errorMessage}")
                            Err(FeatureSearchOptionsLoadError.LogicError(error.errorMessage))
                        }
                        is FeatureSearchOptionsRepositoryError.JsonParseError -> {
                            Timber.e("message = ${error.errorMessage}")
                            Err(FeatureSearchOptionsLoadError.LogicError(error.errorMessage))
                        }
                        is FeatureSearchOptionsRepositoryError.DataBaseError -> {
                            // Unexpected failures log the full stack trace, but callers receive
                            // the repository error's toString() rather than the exception's
                            // message.
                            Timber.e(error.e.stackTraceToString())
                            Err(FeatureSearchOptionsLoadError.UnexpectedError(error.toString()))
                        }
                        is FeatureSearchOptionsRepositoryError.UnexpectedError -> {
                            Timber.e(error.e.stackTraceToString())
                            Err(FeatureSearchOptionsLoadError.UnexpectedError(error.toString()))
                        }
                    }
                }
            }
            .flowOn(Dispatchers.IO)
    }
}
