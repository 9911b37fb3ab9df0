/*
 * Wraps the repository's market-price migration as a use case. execute returns a cold flow that
 * calls migrateMarketPrices once it is collected and emits that single result, turning repository
 * errors into this use case's own error type.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepository
import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MarketPricesMigrateInteractor @Inject constructor(
    private val repository: MarketPriceRepository
) : MarketPricesMigrateUsecase() {
    override suspend fun execute(input: Unit): Flow<Result<Unit, MarketPricesMigrateError>> {
        return flow {
            // The repository call runs only when the flow is collected, not when execute is
            // called, and it emits exactly one value.
            emit(repository.migrateMarketPrices())
        }.map {
            when (it) {
                is Ok -> {
                    it
                }
                is Err -> {
                    // A DatabaseError becomes LogicError and an UnexpectedError stays
                    // UnexpectedError. Both keep only the wrapped exception's toString text, so
                    // its stack trace is dropped.
                    when (val exception = it.error) {
                        is MarketPriceRepositoryError.DatabaseError -> {
                            Err(MarketPricesMigrateError.LogicError(exception.e.toString()))
                        }
                        is MarketPriceRepositoryError.UnexpectedError -> {
                            Err(MarketPricesMigrateError.UnexpectedError(exception.e.toString()))
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val MARKET_PRICE_FILE_VERSION = "1.0.1"
    }
}
