/*
 * Wraps a station or a city match in one sealed type.
 */
package com.calralix.myhome.rent.domain.models.area

sealed interface LocationFreeWordResultLocation {
    /**
     * Each subtype forwards its wrapped model's name, so callers need no type check.
     */
    val locationName: String
    data class AreaStationResult(
        val station: AreaStationModel
    ) : LocationFreeWordResultLocation {
        override val locationName: String
            get() = station.stationName
    }

    data class AreaCityResult(
        val city: AreaCityModel
    ) : LocationFreeWordResultLocation {
        override val locationName: String
            get() = city.cityName
    }

}
