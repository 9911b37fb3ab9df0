package com.calralix.myhome.rent.domain.models.market_price

import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType

/**
 * marketPrice is in units of 10,000 yen with one decimal; 0.0 means no figure.
 */
data class MarketPriceStationModel(
    val stationCode: String,
    val marketPrice: Double,
    val searchTargetHousingRentType: RecommendedRentalRateType,
)
