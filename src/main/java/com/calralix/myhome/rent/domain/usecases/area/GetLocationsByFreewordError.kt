/*
 * Error types for the freeword location search, each an Exception carrying only a message text.
 */
package com.calralix.myhome.rent.domain.usecases.area

sealed class GetLocationsByFreewordError: Exception() {

    data class LogicError(override val message: String): GetLocationsByFreewordError()
    data class UnexpectedError(override val message: String): GetLocationsByFreewordError()

}
