/*
 * Deletes a registered hidden home by its ID through the repository and returns the outcome as a
 * one-item flow of Result. Success passes through unchanged. Either repository error is logged
 * with its stack trace and turned into HiddenHomeDeleteError, so callers handle one error type.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepository
import com.calralix.myhome.rent.domain.usecases.hidden_homes.repository_interfaces.HiddenHomesRepositoryError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * 非表示物件を削除するインタラクタ
 */
class HiddenHomeDeleteInteractor(private val hiddenHomesRepository: HiddenHomesRepository) : HiddenHomeDeleteUsecase() {
    /**
     * 非表示物件を削除する
     * @param input 削除する物件のID
     * @return 削除の結果
     */
    override suspend fun execute(input: String): Flow<Result<Unit, HiddenHomeDeleteError>> {
        // The repository call sits inside the flow builder, so nothing is deleted until the
        // returned flow is collected, and the delete runs again on each collection.
        return flow { emit(hiddenHomesRepository.deleteHiddenHome(input)) }.map { result ->
            when (result) {
                is Ok -> {
                    result
                }
                is Err -> {
                    // Both repository error kinds map the same way, and the new message is the
                    // cause's toString, not its stack trace.
                    Err(
                        when (val error = result.error) {
                            is HiddenHomesRepositoryError.DataBaseError -> {
                                Timber.e(error.e.stackTraceToString())
                                HiddenHomeDeleteError(error.e.toString())
                            }
                            is HiddenHomesRepositoryError.UnexpectedError -> {
                                Timber.e(error.e.stackTraceToString())
                                HiddenHomeDeleteError(error.e.toString())
                            }
                        }
                    )
                }
            }
        }
    }
}
