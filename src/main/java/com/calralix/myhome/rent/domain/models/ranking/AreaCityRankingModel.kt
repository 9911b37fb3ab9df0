/*
 * Holds one city's ranking position in an area, keyed by city code, and whether it is available.
 */
package com.calralix.myhome.rent.domain.models.ranking

data class AreaCityRankingModel (
    val cityCode: String,
    val ranking: Int,
    val available: Boolean,
)
