/*
 * Failures a station Street View lookup can report; as Exceptions, each carries an optional
 * message.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info

sealed class StationStreetViewInfoGetError : Exception() {

    data class LogicError(override val message: String?): StationStreetViewInfoGetError()

    data class UnexpectedError(override val message: String?) :
        StationStreetViewInfoGetError()

}
