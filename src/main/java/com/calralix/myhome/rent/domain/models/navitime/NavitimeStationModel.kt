package com.calralix.myhome.rent.domain.models.navitime

/**
 * A station on a route map; Serializable because the search options keep it in a Bundle.
 */
data class NavitimeStationModel(
    val stationId: String,
    val stationName: String,
    val navitimeStationId: String,
) : java.io.Serializable
