/*
 * Saves a layout search condition through the repository as a cold Flow that emits once, logging
 * any repository failure and turning it into HomeSearchConditionSaveError.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.mapError
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class LayoutSearchConditionSaveInteractor @Inject constructor(private val repository: HomeSearchConditionRepository) :
    LayoutSearchConditionSaveUsecase() {
    /**
     * Each collection calls saveLayoutSearchCondition again; an Ok result reaches the collector
     * untouched.
     */
    override suspend fun execute(input: LayoutSearchConditionModel) =
        flow { emit(repository.saveLayoutSearchCondition(input)) }
            .map { x ->
                x
                    .mapError {
                        // Both error subtypes are handled the same way, and this when must stay
                        // exhaustive because its value becomes the mapped error.
                        when (it) {
                            is HomeSearchConditionRepositoryError.DataBaseError -> {
                                // The full stack trace is logged here because the returned error
                                // keeps only the exception's toString text.
                                Timber.e(it.e.stackTraceToString())
                                HomeSearchConditionSaveError(it.e.toString())
                            }

                            is HomeSearchConditionRepositoryError.UnexpectedResponseError -> {
                                Timber.e(it.e.stackTraceToString())
                                HomeSearchConditionSaveError(it.e.toString())
                            }
                        }
                    }
            }
}
