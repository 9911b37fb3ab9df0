/*
 * Error cases for the station ranking use case, mirroring the city ranking errors: connection,
 * logic and unexpected failures, each an Exception subclass carrying a message.
 */
package com.calralix.myhome.rent.domain.usecases.ranking

sealed class AreaStationRankingGetError : Exception() {
    data class ConnectionError(override val message: String) : AreaStationRankingGetError()

    data class LogicError(override val message: String) : AreaStationRankingGetError()

    data class UnexpectedError(override val message: String) : AreaStationRankingGetError()
}
