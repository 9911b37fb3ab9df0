/*
 * Guards the commute-search tap by the current location type. A StationsAndCities,
 * NavitimeStations or Prefecture location emits a reset dialog event. Any other type, including a
 * commute-time location, goes straight to onClickSearchCommute.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel

internal class SearchOptionsCommuteSearchAction(
    private val currentCondition: HomeSearchConditionModel,
    private val sendUiEvent: (SearchOptionsUiEvent) -> Unit,
    private val onClickSearchCommute: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentLocationCondition = currentCondition.locationCondition
        // Station, city or prefecture locations have to be reset before a commute search
        if (currentLocationCondition is LocationConditionModel.StationsAndCities ||
            currentLocationCondition is LocationConditionModel.NavitimeStations ||
            currentLocationCondition is LocationConditionModel.Prefecture
        ) {
            // Only the event is sent on this path; onClickSearchCommute is not called here.
            sendUiEvent(SearchOptionsUiEvent.ShowStationAndCitiesLocationResetDialog)
        } else {
            onClickSearchCommute()
        }
    }
}
