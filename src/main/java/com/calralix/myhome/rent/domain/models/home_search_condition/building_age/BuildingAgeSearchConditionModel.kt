/*
 * Maps an optional building-age option to a single buildingAge query entry holding its year count;
 * no option gives an empty map.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.building_age

data class BuildingAgeSearchConditionModel(
    var option: BuildingAgeSearchOptionModel? = null
) {

    val queryItems: Map<String, String>
        get() {
            val option = option ?: return emptyMap()

            return mapOf(
                "buildingAge" to option.age.toString()
            )
        }
}
