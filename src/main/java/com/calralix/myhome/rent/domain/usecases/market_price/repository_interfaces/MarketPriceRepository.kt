/*
 * Declares suspending market price lookups and a migration; every operation returns a Result whose
 * failure side is a MarketPriceRepositoryError instead of throwing.
 */
package com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceCityModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceStationModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType

interface MarketPriceRepository {
    /**
     * Cities and stations take the same query shape: a rate type paired with a list of strings.
     */
    suspend fun getMarketPriceCities(
        query: Pair<RecommendedRentalRateType, List<String>>
    ): Result<List<MarketPriceCityModel>, MarketPriceRepositoryError>

    suspend fun getMarketPriceStations(
        query: Pair<RecommendedRentalRateType, List<String>>
    ): Result<List<MarketPriceStationModel>, MarketPriceRepositoryError>

    suspend fun migrateMarketPrices(): Result<Unit, MarketPriceRepositoryError>
}
