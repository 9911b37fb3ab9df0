/*
 * Holds station and city matches as two separate lists, either possibly empty.
 */
package com.calralix.myhome.rent.domain.models.area

data class LocationFreeWordResultModel(
    val stations: List<AreaStationModel>,
    val cities: List<AreaCityModel>
)
