/*
 * Immutable snapshot of every search filter chosen on the search options screen, plus layout mode
 * and which balloon shows, defaulting to phone layout with no balloon.
 */
package com.calralix.myhome.rent.scenes.search_options

data class SearchOptionsUiState(
    val isTablet: Boolean = false,
    val checkedStationsAndCities: CheckedStationsAndCities,
    val checkedCost: CheckedCost,
    val checkedLayouts: List<String>,
    val checkedOccupationArea: String,
    val checkedBuildingAge: String,
    val checkedStructures: List<String>,
    val checkedAccessFromStation: CheckedAccessFromStation,
    val checkedFeatures:List<String>,
    val balloonDisplayState: SearchOptionsBalloonDisplayState = SearchOptionsBalloonDisplayState.None
)
