/*
 * Errors the station market-price lookup reports, each with a message built from a repository
 * failure.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

sealed class StationsWithMarketPriceGetError : Exception() {
    data class LogicError(
        override val message: String
    ) : StationsWithMarketPriceGetError()
    data class UnexpectedError(
        override val message: String
    ) : StationsWithMarketPriceGetError()
}
