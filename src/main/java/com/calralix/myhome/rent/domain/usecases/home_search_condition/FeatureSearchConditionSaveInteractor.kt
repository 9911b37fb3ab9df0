/*
 * Saves a feature search condition through the repository and turns any repository failure into a
 * save error for callers. `execute` wraps the single repository call in a cold flow, so the save
 * runs only when the returned flow is collected. `map` then passes success through unchanged and
 * converts each repository error case after logging its stack trace.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class FeatureSearchConditionSaveInteractor @Inject constructor(
    private val repository: HomeSearchConditionRepository
) : FeatureSearchConditionSaveUsecase() {

    override suspend fun execute(input: FeatureSearchConditionModel): Flow<Result<Unit, HomeSearchConditionSaveError>> {
        return flow<Result<Unit, HomeSearchConditionRepositoryError>> {
            // Emits exactly one result. Because the suspend call sits inside the flow builder,
            // each new collection of the returned flow repeats the save.
            emit(repository.saveFeatureSearchCondition(input))
        }.map {
            // `Ok` is returned as is. It carries no error, so it already fits the save error type.
            when (it) {
                is Ok -> it
                is Err -> {
                    // Both handled cases log the full stack trace but keep only the exception's
                    // `toString` as the message. The exception itself is dropped.
                    when (val error = it.error) {
                        is HomeSearchConditionRepositoryError.DataBaseError -> {
                            Timber.e(error.e.stackTraceToString())
                            Err(
                                HomeSearchConditionSaveError(
                                    message = error.e.toString()
                                )
                            )
                        }

                        is HomeSearchConditionRepositoryError.UnexpectedResponseError -> {
                            Timber.e(error.e.stackTraceToString())
                            Err(
                                HomeSearchConditionSaveError(
                                    message = error.e.toString()
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
