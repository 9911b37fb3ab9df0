/*
 * Deletes a favorite through FavoriteRepository and maps the outcome to FavoriteDeleteError.
 * Success passes through unchanged. Each repository failure is logged with Timber and then
 * translated, so callers see only the use case's own error types.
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
import timber.log.Timber

class FavoriteDeleteInteractor @Inject constructor(
    private val favoriteRepository: FavoriteRepository
) : FavoriteDeleteUsecase() {

    /**
     * The input is passed to the repository as the psid. The repository call runs only when the
     * flow is collected, and each collection emits one Result.
     */
    override suspend fun execute(input: String): Flow<Result<Unit, FavoriteDeleteError>> = flow {
       emit(
           when(val result = favoriteRepository.deleteFavorite(psid = input)) {
               is Ok -> result
               is Err -> {
                   // This when has no else branch, so it must name every FavoriteRepositoryError
                   // subtype. A new subtype will not compile until it is handled here.
                   Err(
                       when(val e = result.error) {
                           is FavoriteRepositoryError.DataBaseError -> {
                               // Database and unexpected failures log the wrapped throwable's
                               // stack trace. The message passed on is the error object's
                               // toString, not the throwable's message.
                               Timber.e(e.e.stackTraceToString())
                               FavoriteDeleteError.UnexpectedError(message = e.toString())
                           }
                           is FavoriteRepositoryError.LogicError -> {
                               Timber.e(e.message)
                               // Logic errors carry only a message, which is logged and passed on
                               // unchanged.
                               FavoriteDeleteError.LogicError(message = e.message)
                           }
                           is FavoriteRepositoryError.UnexpectedError -> {
                               Timber.e(e.e.stackTraceToString())
                               FavoriteDeleteError.UnexpectedError(message = e.toString())
                           }
                       }
                   )
               }
           }
       )
    }
}
