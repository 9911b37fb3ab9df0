/*
 * Adds a favorite by passing the input string to FavoriteRepository.addNewFavorite inside a cold
 * flow, then maps the repository's result into this use case's error type. Nothing runs until the
 * flow is collected, and each collection calls the repository again. Success passes through
 * unchanged, while every repository error is logged with Timber and rewrapped.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class NewFavoriteAddInteractor @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : NewFavoriteAddUsecase() {
    override suspend fun execute(input: String): Flow<Result<Unit, NewFavoriteAddError>> {
        return flow {
            val repositoryResult = favoriteRepository.addNewFavorite(input)
            emit(repositoryResult)
        }.map { result ->
            // Repository errors are translated into use case errors
            when (result) {

                is Ok -> {
                    // Ok<Unit> already fits the declared result type, so it is returned as is.
                    result
                }

                is Err -> {
                    result.error.let { error ->
                        val myHomeError = when (error) {
                            is FavoriteRepositoryError.DataBaseError -> {
                                // Database and unexpected errors both become UnexpectedError. Its
                                // message is the repository error's toString, and the stack trace
                                // goes only to the log.
                                Timber.e(error.e.stackTraceToString())
                                NewFavoriteAddError.UnexpectedError(error.toString())
                            }

                            is FavoriteRepositoryError.LogicError -> {
                                // Logic errors keep their own message, so callers receive the
                                // repository's wording unchanged.
                                Timber.e(error.message)
                                NewFavoriteAddError.LogicError(error.message)
                            }

                            is FavoriteRepositoryError.UnexpectedError -> {
                                Timber.e(error.e.stackTraceToString())
                                NewFavoriteAddError.UnexpectedError(error.toString())
                            }
                        }
                        Err(myHomeError)
                    }
                }
            }
        }
    }
}
