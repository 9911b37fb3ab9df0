package com.calralix.myhome.rent.scenes.search_options

/**
 * Codes of the prefecture, stations, cities and towns checked in the location cells.
 */
data class CheckedStationsAndCities(
    var checkedPrefecture: String = "",
    val checkedStationCodes: List<String> = listOf(),
    val checkedCityCodes: List<String> = listOf(),
    val checkedTownCodes: List<String> = listOf(),
)
