/*
 * Holds one station's ranking position in an area, keyed by station code, and whether it is
 * available.
 */
package com.calralix.myhome.rent.domain.models.ranking

data class AreaStationRankingModel (
    val stationCode: String,
    val ranking: Int,
    val available: Boolean,
)
