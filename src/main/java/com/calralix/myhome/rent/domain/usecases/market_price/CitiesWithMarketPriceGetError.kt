/*
 * Sealed error set for the city market-price lookup: LogicError and UnexpectedError each override
 * Throwable.message with a non-null string.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

sealed class CitiesWithMarketPriceGetError: Exception() {
    data class LogicError(override val message: String): CitiesWithMarketPriceGetError()
    data class UnexpectedError(override val message: String): CitiesWithMarketPriceGetError()
}
