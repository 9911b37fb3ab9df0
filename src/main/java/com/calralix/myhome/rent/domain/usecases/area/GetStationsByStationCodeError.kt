/*
 * Failures of the station lookup, as exceptions split into a logic case and an unexpected case,
 * each carrying a message.
 */
package com.calralix.myhome.rent.domain.usecases.area

sealed class GetStationsByStationCodeError : Exception() {
    data class LogicError(
        override val message: String,
    ) : GetStationsByStationCodeError()

    data class UnexpectedError(
        override val message: String,
    ) : GetStationsByStationCodeError()
}
