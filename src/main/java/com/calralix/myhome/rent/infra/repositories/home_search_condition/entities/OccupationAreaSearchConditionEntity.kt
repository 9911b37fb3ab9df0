/*
 * Maps an occupation-area search condition between its domain model and a record. The record holds
 * the chosen option as its enum constant name, or null when no option is set.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchOptionModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

data class OccupationAreaSearchConditionEntity(
    var occupationArea: String?,
) : ModelTranslatable<OccupationAreaSearchConditionModel> {
    override fun translate(): OccupationAreaSearchConditionModel {
        val option = this.occupationArea
            ?.let {
                // A null column skips the lookup and gives a null option. A string that matches no
                // constant name makes valueOf throw IllegalArgumentException.
                OccupationAreaSearchOptionModel.valueOf(
                    value = it
                )
            }
        return OccupationAreaSearchConditionModel(
            option = option
        )
    }

    companion object : EntityTranslatable<
        OccupationAreaSearchConditionModel,
        OccupationAreaSearchConditionEntity> {
        override fun translate(input: OccupationAreaSearchConditionModel): OccupationAreaSearchConditionEntity {
            return OccupationAreaSearchConditionEntity(
                occupationArea = input.option?.name
            )
        }
    }

    /**
     * Not part of equals, hashCode or copy. It starts as "".
     */
    var id: String = ""
}
