/*
 * Adapts a station-access condition callback to the screen's untyped condition sink by passing
 * each access condition straight to onChangeCondition, unchanged.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel

private class SearchOptionsAccessChangeListener(
    private val onChangeCondition: (Any) -> Unit
) : (AccessFromStationSearchConditionModel) -> Unit {
    override fun invoke(access: AccessFromStationSearchConditionModel) {
        onChangeCondition(access)
    }
}
