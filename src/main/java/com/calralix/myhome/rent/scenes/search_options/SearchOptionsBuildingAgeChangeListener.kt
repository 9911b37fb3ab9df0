/*
 * Forwards each building-age condition the user picks to the untyped onChangeCondition sink,
 * unchanged, alongside the other condition types.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel

private class SearchOptionsBuildingAgeChangeListener(
    private val onChangeCondition: (Any) -> Unit
) : (BuildingAgeSearchConditionModel) -> Unit {
    override fun invoke(buildingAge: BuildingAgeSearchConditionModel) {
        onChangeCondition(buildingAge)
    }
}
