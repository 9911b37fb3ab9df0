/*
 * Failures reported by the English-name station search, each carrying only a message string.
 */
package com.calralix.myhome.rent.domain.usecases.area

sealed class GetStationsByNameEnglishError : Exception() {
    data class LogicError(override val message: String) : GetStationsByNameEnglishError()
    data class UnexpectedError(override val message: String) : GetStationsByNameEnglishError()
}
