/*
 * One station entry of the linespot response, with SerialName mapping the snake_case JSON keys
 * onto these properties.
 */
package com.calralix.myhome.rent.infra.repositories.navitime.entities

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three keys have no defaults and are non-null, so an entry that lacks one fails decoding.
 */
@Serializable
data class NavitimeStationItemEntity(
    @SerialName("station_id")
    val stationId: String,
    @SerialName("station_name")
    val stationName: String,
    @SerialName("nt_station_id")
    val navitimeStationId: String
)
