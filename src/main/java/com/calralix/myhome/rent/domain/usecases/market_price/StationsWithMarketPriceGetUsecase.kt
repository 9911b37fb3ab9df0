/*
 * Fixes the lookup's input as a rate type paired with area stations, its output as a list of
 * market-price station models, and its error type.
 */
package com.calralix.myhome.rent.domain.usecases.market_price

import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceStationModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class StationsWithMarketPriceGetUsecase : Usecase<
        Pair<RecommendedRentalRateType, List<AreaStationModel>>,
        List<MarketPriceStationModel>,
        StationsWithMarketPriceGetError
        >
