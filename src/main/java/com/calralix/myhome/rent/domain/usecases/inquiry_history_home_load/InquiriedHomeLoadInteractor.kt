/*
 * Loads inquired homes for a list of string keys by passing the keys unchanged to the history
 * repository and mapping each result its flow emits. Ok results pass through as they are. Every
 * failure is logged and turned into the usecase's own error type, so callers never see repository
 * errors.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces.InquiryHistoryRepository
import com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces.InquiryHistoryRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import timber.log.Timber

class InquiriedHomeLoadInteractor @Inject constructor(
    private val inquiryHistoryRepository: InquiryHistoryRepository
) : InquiriedHomeLoadUsecase() {
    override suspend fun execute(
        input: List<String>
    ): Flow<Result<List<InquiriedHomeModel>, InquiryHistoryHomeLoadError>> =
        inquiryHistoryRepository.loadInquiriedHomes(input).map { value ->
            // Maps repository errors to usecase errors
            when (value) {
                is Ok -> value
                is Err -> {
                    // The full stack trace is logged here because the mapped error keeps only the
                    // error's toString text.
                    Timber.e("load error: ${value.error.stackTraceToString()}")
                    // Both repository error kinds become LogicErrorHistory; the when has no else,
                    // so a new repository error kind needs its own branch here before this
                    // compiles.
                    val mappedError = when (val error = value.error) {
                        is InquiryHistoryRepositoryError.DataBaseError ->
                            InquiryHistoryHomeLoadError.LogicErrorHistory(error.toString())
                        is InquiryHistoryRepositoryError.UnexpectedResponseError ->
                            InquiryHistoryHomeLoadError.LogicErrorHistory(error.toString())
                    }
                    Err(mappedError)
                }
            }
        }
}
