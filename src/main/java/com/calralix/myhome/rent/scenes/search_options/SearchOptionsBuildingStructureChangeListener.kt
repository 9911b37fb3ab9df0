/*
 * Forwards each building-structure condition the user picks, unchanged, to the untyped
 * onChangeCondition sink shared by every condition type on this screen.
 */
package com.calralix.myhome.rent.scenes.search_options

import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel

private class SearchOptionsBuildingStructureChangeListener(
    private val onChangeCondition: (Any) -> Unit
) : (BuildingStructureSearchConditionModel) -> Unit {
    override fun invoke(buildingStructure: BuildingStructureSearchConditionModel) {
        onChangeCondition(buildingStructure)
    }
}
