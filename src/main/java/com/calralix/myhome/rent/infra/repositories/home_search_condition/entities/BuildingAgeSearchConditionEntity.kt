/*
 * Entity form of the building-age search condition, holding the option as its enum constant name,
 * with translate() and the companion's translate(input) converting to and from the domain model.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchOptionModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

data class BuildingAgeSearchConditionEntity(
    var buildingAge: String?
): ModelTranslatable<BuildingAgeSearchConditionModel> {
    var id: String = ""

    override fun translate(): BuildingAgeSearchConditionModel {
        // Null stays a null option; a string that matches no BuildingAgeSearchOptionModel constant
        // name makes valueOf throw IllegalArgumentException.
        val option = buildingAge?.let { BuildingAgeSearchOptionModel.valueOf(it) }
        return BuildingAgeSearchConditionModel(option = option)
    }

    companion object: EntityTranslatable<BuildingAgeSearchConditionModel, BuildingAgeSearchConditionEntity> {
        override fun translate(input: BuildingAgeSearchConditionModel): BuildingAgeSearchConditionEntity {
            // The id is left at its default here.
            return BuildingAgeSearchConditionEntity(buildingAge = input.option?.name)
        }
    }
}
