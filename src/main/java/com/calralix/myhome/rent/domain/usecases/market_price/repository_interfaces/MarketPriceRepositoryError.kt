/*
 * Repository failures, each wrapping its cause exception; being sealed, a when over them can be
 * exhaustive.
 */
package com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces

sealed class MarketPriceRepositoryError : Exception() {
    data class DatabaseError(val e: Exception) : MarketPriceRepositoryError()
    data class UnexpectedError(val e: Exception) : MarketPriceRepositoryError()
}
