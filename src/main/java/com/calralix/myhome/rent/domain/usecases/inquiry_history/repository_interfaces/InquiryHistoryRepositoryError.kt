/*
 * Repository failure kinds, each wrapping the underlying exception; they extend Throwable
 * directly.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history.repository_interfaces

sealed class InquiryHistoryRepositoryError : Throwable() {
    data class DataBaseError(val e: Exception) : InquiryHistoryRepositoryError()
    data class UnexpectedResponseError(val e: Exception) : InquiryHistoryRepositoryError()
}
