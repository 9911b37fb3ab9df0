/*
 * Saves a building-structure search condition through the repository and converts the repository's
 * result into the save use case's result type. execute wraps the single save call in a cold flow,
 * then maps both repository error kinds to a HomeSearchConditionSaveError after logging the stack
 * trace.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * 建物構造検索条件を保存する Interactor
 */
class BuildingStructureSearchConditionSaveInteractor @Inject constructor(
    private val repository: HomeSearchConditionRepository
) : BuildingStructureSearchConditionSaveUsecase() {

    /**
     * Emits exactly one result; because the flow is cold, the repository is called again on every
     * collection.
     */
    override suspend fun execute(input: BuildingStructureSearchConditionModel): Flow<Result<Unit, HomeSearchConditionSaveError>> {
        return flow {
            emit(repository.saveBuildingStructureSearchCondition(input))
        }.map { result ->
            when (result) {
                is Ok -> result
                is Err -> when (val error = result.error) {
                    is HomeSearchConditionRepositoryError.DataBaseError -> {
                        // Only the log keeps the stack trace; the returned error holds the
                        // exception's toString text.
                        Timber.e(error.e.stackTraceToString())
                        Err(HomeSearchConditionSaveError(error.e.toString()))
                    }
                    is HomeSearchConditionRepositoryError.UnexpectedResponseError -> {
                        // The when has no else branch, so it compiles only while these two cases
                        // cover every repository error; a new error type needs its own branch.
                        Timber.e(error.e.stackTraceToString())
                        Err(HomeSearchConditionSaveError(error.e.toString()))
                    }
                }
            }
        }
    }
}
