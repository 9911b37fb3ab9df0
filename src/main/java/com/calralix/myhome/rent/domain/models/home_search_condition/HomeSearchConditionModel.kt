package com.calralix.myhome.rent.domain.models.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel

/**
 * Every condition of a home search; the conditions not given start empty.
 */
data class HomeSearchConditionModel(
    var locationCondition: LocationConditionModel,
    var costSearchCondition: CostSearchConditionModel = CostSearchConditionModel.new(),
    var layoutSearchCondition: LayoutSearchConditionModel = LayoutSearchConditionModel(),
    var occupationAreaSearchCondition: OccupationAreaSearchConditionModel = OccupationAreaSearchConditionModel(),
    var buildingAgeSearchCondition: BuildingAgeSearchConditionModel = BuildingAgeSearchConditionModel(),
    var buildingStructureSearchCondition: BuildingStructureSearchConditionModel = BuildingStructureSearchConditionModel(),
    var accessFromStationSearchCondition: AccessFromStationSearchConditionModel = AccessFromStationSearchConditionModel(),
    var featureSearchCondition: FeatureSearchConditionModel = FeatureSearchConditionModel.new(),
) {
    /**
     * The search API's query: every condition's items; on a key clash the later condition wins.
     */
    val queryItems: Map<String, String>
        get() = locationCondition.queryItems() +
            costSearchCondition.queryItems +
            layoutSearchCondition.queryItems +
            occupationAreaSearchCondition.queryItems +
            buildingAgeSearchCondition.queryItems +
            buildingStructureSearchCondition.queryItems +
            accessFromStationSearchCondition.queryItems +
            featureSearchCondition.getQueryItems()
}
