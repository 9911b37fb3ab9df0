/*
 * Street view info failures as Exception subclasses so they can be thrown, with each case
 * overriding message with its constructor text.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info

sealed class HomeStreetViewInfoGetError: Exception() {
    data class ConnectionError(override val message: String): HomeStreetViewInfoGetError()
    data class ResponseError(override val message: String): HomeStreetViewInfoGetError()
    data class LogicError(override val message: String): HomeStreetViewInfoGetError()
}
