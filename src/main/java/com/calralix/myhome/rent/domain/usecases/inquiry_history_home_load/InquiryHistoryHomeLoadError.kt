/*
 * Sealed load-usecase error; its single case carries a text message.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history_home_load

sealed class InquiryHistoryHomeLoadError : Exception() {
    data class LogicErrorHistory(override val message: String) : InquiryHistoryHomeLoadError()
}
