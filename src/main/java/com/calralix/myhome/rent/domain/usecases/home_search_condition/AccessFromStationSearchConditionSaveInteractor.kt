/*
 * Saves an access-from-station search condition through the repository and maps any repository
 * error into a HomeSearchConditionSaveError. The returned flow is cold, so the save runs only when
 * the flow is collected, and runs again on each collection. It emits exactly one Result: success
 * passes through unchanged, while either error kind is logged with its stack trace and reduced to
 * its exception's toString text.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepository
import com.calralix.myhome.rent.domain.usecases.home_search_condition.repository_interfaces.HomeSearchConditionRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class AccessFromStationSearchConditionSaveInteractor @Inject constructor(
    private val repository: HomeSearchConditionRepository
    ) : AccessFromStationSearchConditionSaveUsecase() {
    override suspend fun execute(input: AccessFromStationSearchConditionModel): Flow<Result<Unit, HomeSearchConditionSaveError>> {
        return flow {
            emit(
                repository.saveAccessFromStationSearchCondition(
                    input
                )
            )
        }.map {
            when (it) {
                is Ok -> it
                is Err -> {
                    // This when is exhaustive over both sealed error cases, so a new repository
                    // error kind stops compiling until it is handled here.
                    val e: HomeSearchConditionSaveError =
                        when (val error = it.error) {
                            is HomeSearchConditionRepositoryError.DataBaseError -> {
                                Timber.e(error.e.stackTraceToString())
                                HomeSearchConditionSaveError(error.e.toString())
                            }
                            is HomeSearchConditionRepositoryError.UnexpectedResponseError -> {
                                Timber.e(error.e.stackTraceToString())
                                HomeSearchConditionSaveError(error.e.toString())
                            }
                        }
                    Err(e)
                }
            }
        }
    }
}
