/*
 * Entity form of the building-structure search condition, keeping selected options as a list of
 * enum constant names; translate() rebuilds the model's mutable set and the companion's
 * translate(input) flattens that set into the list.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchOptionModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

data class BuildingStructureSearchConditionEntity(
    var buildingStructures: List<String>
): ModelTranslatable<BuildingStructureSearchConditionModel> {
    var id: String = ""

    override fun translate(): BuildingStructureSearchConditionModel {
        // Duplicate names collapse, so a list holding the same name twice yields a one-element
        // set; an empty list gives an empty set, and any unknown name makes valueOf throw.
        val set = buildingStructures.map { BuildingStructureSearchOptionModel.valueOf(it) }.toMutableSet()
        return BuildingStructureSearchConditionModel(options = set)
    }

    companion object: EntityTranslatable<BuildingStructureSearchConditionModel, BuildingStructureSearchConditionEntity> {
        override fun translate(input: BuildingStructureSearchConditionModel): BuildingStructureSearchConditionEntity {
            // The list's order follows the set's iteration order.
            val list: List<String> = input.options.map {
                it.name
            }
            return BuildingStructureSearchConditionEntity(buildingStructures = list)
        }
    }
}
