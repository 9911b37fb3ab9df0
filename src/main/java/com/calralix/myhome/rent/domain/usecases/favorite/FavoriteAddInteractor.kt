/*
 * Adds a list of favorites through the injected repository and returns the outcome as a cold Flow
 * that emits one Result each time it is collected. The repository call runs only when the flow is
 * collected. The map stage then passes Ok through unchanged, logs each repository error kind with
 * Timber and rewrites it into a FavoriteAddError. Logic errors keep their message, while database
 * and unexpected errors both become UnexpectedError carrying the error's toString text.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class FavoriteAddInteractor @Inject constructor(
        private val favoriteRepository: FavoriteRepository
): FavoriteAddUsecase() {
    override suspend fun execute(input: List<FavoriteModel>): Flow<Result<Unit, FavoriteAddError>> {
        // Exceptions thrown by addFavorite are not caught in this chain, so they reach the
        // collector instead of becoming an Err.
        return flow {
            val saveResult = favoriteRepository.addFavorite(input)
            emit(saveResult)
        }
                .map { saveResult: Result<Unit, FavoriteRepositoryError> ->
                    when(saveResult){
                        is Ok -> saveResult
                        is Err -> {
                            saveResult.mapError { error: FavoriteRepositoryError ->
                                when(error){
                                    is FavoriteRepositoryError.LogicError -> {
                                        Timber.e(error.message)
                                        return@mapError FavoriteAddError.LogicError(error.message)
                                    }
                                    is FavoriteRepositoryError.DataBaseError -> {
                                        // Only the string form survives into the returned error,
                                        // so the stack trace of the wrapped throwable appears only
                                        // in this log line.
                                        Timber.e(error.e.stackTraceToString())
                                        return@mapError FavoriteAddError.UnexpectedError(error.toString())
                                    }
                                    is FavoriteRepositoryError.UnexpectedError -> {
                                        Timber.e(error.e.stackTraceToString())
                                        return@mapError FavoriteAddError.UnexpectedError(error.toString())
                                    }
                                }
                            }
                        }
                    }
                }
    }
}
