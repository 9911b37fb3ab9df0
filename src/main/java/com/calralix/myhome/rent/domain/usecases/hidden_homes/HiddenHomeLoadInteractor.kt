/*
 * Loads the hidden-home list as a flow and turns repository failures into load errors. Each value
 * the repository flow emits is mapped one to one. Successes pass through untouched. Either
 * repository error kind is logged with its stack trace and rewrapped with the exception's text.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepository
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepositoryError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class HiddenHomeLoadInteractor(
    private val hiddenHomesRepository: HiddenHomesRepository
) : HiddenHomeLoadUsecase() {

    override suspend fun execute(input: Unit): Flow<Result<List<HiddenHomeModel>, HiddenHomeLoadError>> {
        // The mapping is lazy, so nothing is translated until a collector subscribes, and the
        // repository's emission count and timing carry over unchanged.
        return hiddenHomesRepository.loadHiddenHomeList().map { result ->
            when (result) {
                is Ok -> result
                is Err -> {
                    Err(
                        when (val error = result.error) {
                            is HiddenHomesRepositoryError.DataBaseError -> {
                                // The stack trace is logged here because the message passed on
                                // below does not carry it.
                                Timber.e(error.e.stackTraceToString())
                                HiddenHomeLoadError(error.e.toString())
                            }

                            is HiddenHomesRepositoryError.UnexpectedError -> {
                                Timber.e(error.e.stackTraceToString())
                                HiddenHomeLoadError(error.e.toString())
                            }
                        }
                    )
                }
            }
        }
    }
}
