/*
 * Lists the two failure kinds that button distribution can report, each holding a message.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_buttons

sealed class InquiryButtonDistributeError : Exception() {
    data class LogicError(override val message: String) : InquiryButtonDistributeError()
    data class UnexpectedError(override val message: String) :
        InquiryButtonDistributeError()
}
