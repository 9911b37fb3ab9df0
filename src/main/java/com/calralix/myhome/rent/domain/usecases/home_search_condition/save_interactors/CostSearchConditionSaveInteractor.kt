/*
 * Saves a cost search condition through the repository and returns a one-element Flow of Result,
 * logging repository failures with Timber and converting them into HomeSearchConditionSaveError.
 * Because the save runs inside flow {}, it starts only when the caller collects the flow, and it
 * runs again on every later collection.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition.save_interactors

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class CostSearchConditionSaveInteractor @Inject constructor(
    private val repository: HomeSearchConditionRepository
) : CostSearchConditionSaveUsecase() {
    override suspend fun execute(
        input: CostSearchConditionModel,
    ): Flow<Result<Unit, HomeSearchConditionSaveError>> =
        flow {
            emit(repository.saveCostSearchCondition(input))
        }.map {
            // A success is returned as is, so only failures are rewritten.
            when (it) {
                is Ok -> {
                    it
                }
                is Err -> {
                    // This when is an expression and so must be exhaustive, which means a new
                    // repository error subtype needs its own branch here; both current branches
                    // log the stack trace and wrap the exception's toString as the message.
                    when (val error = it.error) {
                        is HomeSearchConditionRepositoryError.DataBaseError -> {
                            Timber.e(error.e.stackTraceToString())
                            Err(HomeSearchConditionSaveError(error.e.toString()))
                        }
                        is HomeSearchConditionRepositoryError.UnexpectedResponseError -> {
                            Timber.e(error.e.stackTraceToString())
                            Err(HomeSearchConditionSaveError(error.e.toString()))
                        }
                    }
                }
            }
        }

}
