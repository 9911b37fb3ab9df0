/*
 * Holds a station's code and name with its commuting routes.
 */
package com.calralix.myhome.rent.domain.models.search_commute

data class StationTransferInformationModel(
    val stationCode: String,
    val stationName: String,
    val commutingRoute: List<CommutingRoute>,
)
