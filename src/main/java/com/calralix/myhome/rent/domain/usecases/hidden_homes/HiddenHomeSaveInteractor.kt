/*
 * Saves one hidden home and reports the outcome as a single-value flow, turning repository
 * failures into save errors. The repository call runs inside a cold flow, so execute only builds
 * the flow. The save happens when the flow is collected, and again for every further collection.
 * Errors of either repository kind are logged with their stack trace and rewrapped with the
 * exception's text.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepository
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class HiddenHomeSaveInteractor(
    private val repository: HiddenHomesRepository
) : HiddenHomeSaveUsecase() {

    override suspend fun execute(input: HiddenHomeModel): Flow<Result<Unit, HiddenHomeSaveError>> {
        return flow {
            val res = repository.saveHiddenHome(input)
            // One result is emitted per collection, so a collector gets a single value and then
            // completion.
            emit(res)
        }.map { result ->
            when (result) {
                is Ok -> result
                is Err -> {
                    Err(
                        when (val error = result.error) {
                            is HiddenHomesRepositoryError.DataBaseError -> {
                                Timber.e(error.e.stackTraceToString())
                                HiddenHomeSaveError(error.e.toString())
                            }

                            is HiddenHomesRepositoryError.UnexpectedError -> {
                                Timber.e(error.e.stackTraceToString())
                                HiddenHomeSaveError(error.e.toString())
                            }
                        }
                    )
                }
            }
        }
    }
}
