/*
 * Wraps the one-shot getFavoriteNonFlow result in a single-item flow so it fits the same Usecase
 * shape as the streaming getter. It then applies the same error mapping. The flow is cold, so the
 * repository is called again on each collection and not when execute runs. Each collection emits
 * exactly one Result and then completes.
 */
package com.calralix.myhome.rent.domain.usecases.favorite

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepository
import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class FavoriteGetNonFlowInteractor @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
) : FavoriteGetNonFlowUsecase() {
    override suspend fun execute(input: Unit): Flow<Result<List<FavoriteModel>, FavoriteGetError>> {
       return flow {
           // An exception thrown by getFavoriteNonFlow is not turned into Err here; it propagates
           // to whoever collects the flow.
           emit(favoriteRepository.getFavoriteNonFlow())
       }.map {
           when (it) {
               is Ok -> Ok(it.value)
               is Err -> {
                   Err(
                       when (val error = it.error) {
                           is FavoriteRepositoryError.LogicError -> {
                               Timber.e(error.message)
                               FavoriteGetError.UnexpectedError(error.message)
                           }

                           is FavoriteRepositoryError.DataBaseError -> {
                               // Database and unexpected errors log the full stack trace, while
                               // the returned message is only the error's string form.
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
