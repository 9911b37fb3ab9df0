/*
 * Converts a saved layout condition both ways between the domain model and stored layout names.
 * translate() rebuilds the model, and the companion builds an entity from a model.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

/**
 * Stores the chosen layouts by their constant names.
 */
data class LayoutSearchConditionEntity(
    var layouts: List<String>
) : ModelTranslatable<LayoutSearchConditionModel> {
    /**
     * Declared in the body, so the data-class equals, hashCode, copy and toString ignore it. The
     * companion leaves it empty.
     */
    var id: String = ""

    override fun translate(): LayoutSearchConditionModel {
        // valueOf throws IllegalArgumentException for a stored name with no matching constant.
        // Duplicate names collapse into one entry in the set.
        return LayoutSearchConditionModel.new(layouts.map { LayoutSearchOptionModel.valueOf(it) }.toSet())
    }

    companion object : EntityTranslatable<LayoutSearchConditionModel, LayoutSearchConditionEntity> {
        override fun translate(model: LayoutSearchConditionModel): LayoutSearchConditionEntity {
            return LayoutSearchConditionEntity(layouts = model.options.map { it.name })
        }
    }
}
