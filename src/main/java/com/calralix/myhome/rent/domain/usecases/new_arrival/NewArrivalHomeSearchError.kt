/*
 * Defines the three failure kinds a new-arrival search can report, each an Exception carrying a
 * message.
 */
package com.calralix.myhome.rent.domain.usecases.new_arrival

sealed class NewArrivalHomeSearchError : Exception() {
    data class ConnectionError(override val message: String) : NewArrivalHomeSearchError()
    data class LogicError(override val message: String) : NewArrivalHomeSearchError()
    data class ResponseError(override val message: String) : NewArrivalHomeSearchError()
}
