/*
 * Errors returned by the city ranking use case, each carrying a message; extending Exception also
 * lets any of them be thrown or logged as an exception.
 */
package com.calralix.myhome.rent.domain.usecases.ranking

sealed class AreaCityRankingGetError : Exception() {
    data class ConnectionError(override val message: String) : AreaCityRankingGetError()

    data class LogicError(override val message: String) : AreaCityRankingGetError()

    data class UnexpectedError(override val message: String) : AreaCityRankingGetError()
}
