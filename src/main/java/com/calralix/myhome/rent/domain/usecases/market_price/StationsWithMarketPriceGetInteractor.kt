/*
 * Looks up market prices for a set of stations. execute reduces the given area stations to their
 * station codes and asks the repository for prices under the given rate type. It emits that single
 * result through a cold flow, with repository errors mapped onto StationsWithMarketPriceGetError.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceStationModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepository
import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepositoryError
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class StationsWithMarketPriceGetInteractor @Inject constructor(
    private val repository: MarketPriceRepository
) : StationsWithMarketPriceGetUsecase() {
    override suspend fun execute(
        input: Pair<RecommendedRentalRateType, List<AreaStationModel>>
    ): Flow<Result<List<MarketPriceStationModel>, StationsWithMarketPriceGetError>> {
        return flow {
            // Nothing reaches the repository until the flow is collected, and each collection runs
            // the query again.
            emit(
                repository.getMarketPriceStations(
                    Pair(
                        first = input.first,
                        second = input.second.map {
                            // Only the codes are passed, in the input's order, so no other station
                            // field reaches the repository. An empty station list is sent as an
                            // empty code list.
                            it.stationCode
                        }
                    )
                )
            )
        }.map {
            when (it) {
                is Ok -> {
                    it
                }
                is Err -> {
                    // DatabaseError maps to LogicError and UnexpectedError to UnexpectedError,
                    // each holding the wrapped exception's toString text as its message.
                    when (val exception = it.error) {
                        is MarketPriceRepositoryError.DatabaseError -> {
                            Err(StationsWithMarketPriceGetError.LogicError(exception.e.toString()))
                        }
                        is MarketPriceRepositoryError.UnexpectedError -> {
                            Err(StationsWithMarketPriceGetError.UnexpectedError(exception.e.toString()))
                        }
                    }
                }
            }
        }
    }
}
