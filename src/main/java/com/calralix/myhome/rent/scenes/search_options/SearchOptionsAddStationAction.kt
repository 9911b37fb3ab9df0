/*
 * Guards the add-stations-and-cities tap by the current location type: a commute-time location
 * emits a reset dialog event, and every other location type calls onClickAddStationAndCity.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel

internal class SearchOptionsAddStationAction(
    private val currentCondition: HomeSearchConditionModel,
    private val sendUiEvent: (SearchOptionsUiEvent) -> Unit,
    private val onClickAddStationAndCity: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // currentCondition is fixed when this action is built, so the check sees the condition
        // from that moment, not a later one.
        val currentLocationCondition = currentCondition.locationCondition
        // A commute-based location has to be reset before stations or cities can be added
        if (currentLocationCondition is LocationConditionModel.StationFromCommutingTime) {
            sendUiEvent(SearchOptionsUiEvent.ShowCommuteLocationResetDialog)
        } else {
            onClickAddStationAndCity()
        }
    }
}
