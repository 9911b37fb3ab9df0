/*
 * Turns the repository's stream of new-favorite lists into this use case's result stream: each
 * list passes through unchanged, and each repository error is logged with Timber and then
 * translated into NewFavoriteGetError. The repository flow is obtained once per execute call. The
 * mapping and logging run only as a collector receives each emission, so every emission is handled
 * on its own.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.NewFavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class NewFavoriteGetInteractor @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : NewFavoriteGetUsecase() {
    override suspend fun execute(input: Unit):
            Flow<Result<List<NewFavoriteModel>, NewFavoriteGetError>> {
        return favoriteRepository.getNewFavorite().map { result ->
            when (result) {
                is Ok -> Ok(result.value)
                is Err -> {
                    // All three repository error kinds, LogicError included, end up as
                    // UnexpectedError, so callers cannot tell them apart; only the log output
                    // differs.
                    val e = when (val e = result.error) {
                        is FavoriteRepositoryError.LogicError -> {
                            Timber.e(e.message)
                            NewFavoriteGetError.UnexpectedError(e.message)
                        }
                        is FavoriteRepositoryError.DataBaseError -> {
                            Timber.e(e.e.stackTraceToString())
                            NewFavoriteGetError.UnexpectedError(e.toString())
                        }
                        is FavoriteRepositoryError.UnexpectedError -> {
                            Timber.e(e.e.stackTraceToString())
                            NewFavoriteGetError.UnexpectedError(e.toString())
                        }
                    }
                    Err(e)
                }
            }
        }
    }
}
