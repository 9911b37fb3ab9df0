package com.calralix.myhome.rent.domain.models.street_view

import android.net.Uri
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.time_to_station.TimeToStationModel

/**
 * The Street View panorama at a station near a home; isMultipleRailway tells that several lines
 * share the station's position.
 */
data class AroundStationStreetViewInfo(
    val streetViewUri: Uri,
    val areaStation: AreaStationModel,
    val timeToStation: TimeToStationModel,
    val isMultipleRailway: Boolean,
)
