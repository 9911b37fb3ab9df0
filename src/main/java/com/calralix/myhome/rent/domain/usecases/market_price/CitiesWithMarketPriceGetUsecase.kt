/*
 * Fixes the generic Usecase parameters for the city lookup. The input is the rate type paired with
 * the cities, the output is the market-price list, and failures are CitiesWithMarketPriceGetError.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceCityModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class CitiesWithMarketPriceGetUsecase: Usecase<Pair<RecommendedRentalRateType, List<AreaCityModel>>, List<MarketPriceCityModel>, CitiesWithMarketPriceGetError>
