package com.calralix.myhome.rent.domain.models.time_to_station

/**
 * Minutes from a home to one of its stations, on foot and by bus plus walking.
 */
data class TimeToStationModel(
    val stationCode: String,
    val minutesByWalk: Int?,
    val minutesByWalkAndBus: Int?,
)
