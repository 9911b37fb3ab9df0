/*
 * Fetches market-price entries for a group of cities from the repository and turns repository
 * failures into this use case's own error type. execute returns a cold flow, so each collection
 * calls the repository once with the rental-rate type and the city codes. The flow then maps the
 * single Result it emits.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceCityModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepository
import com.calralix.myhome.rent.domain.usecases.market_price.repository_interfaces.MarketPriceRepositoryError

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class CitiesWithMarketPriceGetInteractor @Inject constructor(
    private val repository: MarketPriceRepository
): CitiesWithMarketPriceGetUsecase() {


    // 第1引数は推奨賃料の種類、第2引数は市区町村の一覧
    override suspend fun execute(input: Pair<RecommendedRentalRateType, List<AreaCityModel>>)
    : Flow<Result<List<MarketPriceCityModel>, CitiesWithMarketPriceGetError>> {
        // 対応するエラーに変換
        return flow {
            // Only each AreaCityModel's cityCode is sent. An empty city list still makes the call,
            // with an empty code list.
            emit(repository.getMarketPriceCities(Pair(input.first,input.second.map { it.cityCode })))
        }.map {
            // Ok results pass through unchanged. Only failures are rewritten.
            when(it) {
                is Ok -> it
                is Err -> {
                    // DatabaseError becomes LogicError and UnexpectedError stays UnexpectedError.
                    // Both keep only the wrapped exception's toString() as the message.
                    when (val err = it.error) {
                        is MarketPriceRepositoryError.DatabaseError -> Err(
                            CitiesWithMarketPriceGetError.LogicError(err.e.toString())
                        )
                        is MarketPriceRepositoryError.UnexpectedError -> Err(
                            CitiesWithMarketPriceGetError.UnexpectedError(err.e.toString())
                        )
                    }
                }
            }
        }
    }
}
