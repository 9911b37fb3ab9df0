/*
 * Saves an occupation-area search condition through the repository and returns the outcome as a
 * one-value Flow, turning repository errors into the use case's own error type. The repository
 * call sits inside a cold flow builder, so nothing is saved until the returned flow is collected,
 * and each new collection saves again.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber
import javax.inject.Inject

class OccupationAreaSearchConditionSaveInteractor @Inject constructor(
    private val repository: HomeSearchConditionRepository
) : OccupationAreaSearchConditionSaveUsecase() {
    override suspend fun execute(
        input: OccupationAreaSearchConditionModel
    ): Flow<Result<Unit, HomeSearchConditionSaveError>> =
        flow {
            // Emits exactly one Result per collection, and the map below rewrites only its error
            // side.
            emit(repository.saveOccupationAreaSearchCondition(input))
        }.map {
            when (it) {
                is Ok -> {
                    it
                }
                is Err -> {
                    // Both error kinds log the full stack trace and keep just the exception's
                    // toString, such as "java.io.IOException: disk full", as the message.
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
