/*
 * Sealed errors for the prefecture list use case; each case, being an Exception, carries only its
 * text message.
 */
package com.calralix.myhome.rent.domain.usecases.area

sealed class GetAreaPrefecturesError : Exception() {
    data class LogicError(override val message: String) : GetAreaPrefecturesError()
    data class UnexpectedError(override val message: String) : GetAreaPrefecturesError()
}
