/*
 * Turns the repository's favorites stream into a use case and maps each repository error onto the
 * single FavoriteGetError case. Every value from getFavorite is mapped one to one, so the flow
 * stays live while the repository keeps emitting. Failures reach the collector as Err values and
 * do not end the flow. Each failure is logged through Timber before it is wrapped.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class FavoriteGetInteractor @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
) : FavoriteGetUsecase() {
    override suspend fun execute(input: Unit): Flow<Result<List<FavoriteModel>, FavoriteGetError>> {
        return favoriteRepository.getFavorite().map {
            // Ok is rebuilt rather than passed on because the error type changes from
            // FavoriteRepositoryError to FavoriteGetError.
            when (it) {
                is Ok -> Ok(it.value)
                is Err -> {
                    // This when is an expression with no else branch, so a new
                    // FavoriteRepositoryError subtype will not compile until it gets a case here.
                    Err(
                        when (val error = it.error) {
                            is FavoriteRepositoryError.LogicError -> {
                                Timber.e(error.message)
                                FavoriteGetError.UnexpectedError(error.message)
                            }

                            is FavoriteRepositoryError.DataBaseError -> {
                                Timber.e(error.e.stackTraceToString())
                                FavoriteGetError.UnexpectedError(error.toString())
                            }

                            is FavoriteRepositoryError.UnexpectedError -> {
                                Timber.e(error.e.stackTraceToString())
                                FavoriteGetError.UnexpectedError(error.toString())
                            }
                        }
                    )
                }
            }
        }
    }
}
