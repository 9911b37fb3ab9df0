/*
 * Sealed save-usecase error; its single case carries a text message.
 */
package com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save

sealed class InquiriedHomesSaveError : Exception() {
    data class LogicError(override val message: String) : InquiriedHomesSaveError()
}
