/*
 * Error types for the stations-by-LineCode use case. Both subtypes require a non-null message and
 * compare by it.
 */
package com.calralix.myhome.rent.domain.usecases.area

sealed class GetStationsByLineCodeError : Exception() {
    data class LogicError(override val message: String) : GetStationsByLineCodeError()

    data class UnexpectedError(override val message: String) : GetStationsByLineCodeError()
}
