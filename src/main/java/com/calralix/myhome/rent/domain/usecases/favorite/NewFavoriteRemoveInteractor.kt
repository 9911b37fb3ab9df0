/*
 * Removes one new favorite using the string given to execute and reports the outcome as a flow
 * that emits a single Result. The repository call sits inside the flow builder, so it runs only
 * when the flow is collected, and again on every collection. Repository errors are logged with
 * Timber and translated: LogicError keeps its kind and message, while database and unexpected
 * errors both become UnexpectedError.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class NewFavoriteRemoveInteractor @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : NewFavoriteRemoveUsecase() {
    override suspend fun execute(input: String):
            Flow<Result<Unit, NewFavoriteRemoveError>> {
        return flow {
            emit(favoriteRepository.removeNewFavorite(input))
        }.map { result ->
            when (result) {
                is Ok -> Ok(result.value)
                is Err -> {
                    val e = when (val e = result.error) {
                        is FavoriteRepositoryError.LogicError -> {
                            Timber.e(e.message)
                            NewFavoriteRemoveError.LogicError(e.message)
                        }
                        is FavoriteRepositoryError.DataBaseError -> {
                            // The log gets the wrapped throwable's stack trace, but the returned
                            // message is the repository error's own toString rather than that
                            // trace.
                            Timber.e(e.e.stackTraceToString())
                            NewFavoriteRemoveError.UnexpectedError(e.toString())
                        }
                        is FavoriteRepositoryError.UnexpectedError -> {
                            Timber.e(e.e.stackTraceToString())
                            NewFavoriteRemoveError.UnexpectedError(e.toString())
                        }
                    }
                    Err(e)
                }
            }
        }
    }
}
