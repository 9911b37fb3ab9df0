/*
 * Saves a list of inquired home models through the history repository and reports the outcome as a
 * single-value flow. The repository call runs inside a cold flow builder, so nothing is saved
 * until the flow is collected, and each new collection saves again. Failures are logged and mapped
 * to LogicError, and success passes through unchanged.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces.InquiryHistoryRepository
import com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces.InquiryHistoryRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class InquiriedHomesSaveInteractor @Inject constructor(
    private val inquiryHistoryRepository: InquiryHistoryRepository
) : InquiriedHomesSaveUsecase() {
    override suspend fun execute(
        input: List<InquiriedHomeModel>
    ): Flow<Result<Unit, InquiriedHomesSaveError>> = flow {
        emit(
            value = inquiryHistoryRepository.saveInquiriedHomes(input)
        )
    }.map { value ->
        // Maps repository errors to usecase errors
        when (value) {
            is Ok -> value
            is Err -> {
                // The full stack trace is logged here because the mapped error keeps only the
                // error's toString text.
                Timber.e("save error: ${value.error.stackTraceToString()}")
                // The when has no else, so any new repository error kind needs a branch here
                // before this compiles.
                val mappedValue = when (val error = value.error) {
                    is InquiryHistoryRepositoryError.DataBaseError ->
                        InquiriedHomesSaveError.LogicError(error.toString())
                    is InquiryHistoryRepositoryError.UnexpectedResponseError ->
                        InquiriedHomesSaveError.LogicError(error.toString())
                }
                Err(mappedValue)
            }
        }
    }
}
