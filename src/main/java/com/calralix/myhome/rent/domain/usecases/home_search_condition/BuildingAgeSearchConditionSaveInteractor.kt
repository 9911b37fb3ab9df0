/*
 * Saves a building-age search condition through the repository and converts the repository's
 * result into the save use case's result type. execute wraps the single save call in a cold flow,
 * then maps any repository error to a HomeSearchConditionSaveError after logging its stack trace.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * 築年数検索条件を保存する Interactor
 */
class BuildingAgeSearchConditionSaveInteractor @Inject constructor(
    private val repository: HomeSearchConditionRepository
) : BuildingAgeSearchConditionSaveUsecase() {

    /**
     * Returns a cold flow that emits one result; the repository save runs each time the flow is
     * collected, not when execute is called.
     */
    override suspend fun execute(input: BuildingAgeSearchConditionModel): Flow<Result<Unit, HomeSearchConditionSaveError>> {
        return flow {
            emit(repository.saveBuildingAgeSearchCondition(input))
        }.map { result ->
            when (result) {
                is Ok -> result
                is Err -> when (val error = result.error) {
                    is HomeSearchConditionRepositoryError.DataBaseError -> {
                        // The full stack trace goes only to the log; the caller gets just the
                        // exception's toString text, which is its class name and message.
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
