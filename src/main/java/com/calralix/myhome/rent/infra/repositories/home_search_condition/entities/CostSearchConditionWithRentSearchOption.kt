/*
 * Converts in both directions between a stored cost search condition (a condition entity plus
 * optional rent search option rows) and CostSearchConditionModel. The instance translate builds
 * the model from the first option row typed "MIN" and the first typed "MAX". The companion
 * translate does the reverse: it creates a new condition entity and links each option row to that
 * entity's id. On both sides the type string is the QueryType enum name, so a round trip works
 * only while those names match.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.QueryType
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.RentSearchOptionModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

data class CostSearchConditionWithRentSearchOption(
    val conditionEntity: CostSearchConditionEntity,
    var rentSearchOptionEntities: List<RentSearchOptionEntity>?
) : ModelTranslatable<CostSearchConditionModel> {
    override fun translate(): CostSearchConditionModel {
        // CostSearchConditionModel.new returns a nullable value, and the trailing !! turns a null
        // result into a NullPointerException. A null or empty option list, or one with no matching
        // row, leaves that bound null.
        return CostSearchConditionModel.new(
            min = this.rentSearchOptionEntities?.firstOrNull { it.type == "MIN" }
                ?.let {
                    // The row was picked by the literal "MIN", so QueryType.valueOf needs a
                    // constant of that exact name or it throws IllegalArgumentException.
                    RentSearchOptionModel(
                        id = RentSearchOptionModel.ID(it.id),
                        label = it.label,
                        query = it.query,
                        type = QueryType.valueOf(it.type)
                    )
                },
            max = this.rentSearchOptionEntities?.firstOrNull { it.type == "MAX" }
                ?.let {
                    RentSearchOptionModel(
                        id = RentSearchOptionModel.ID(it.id),
                        label = it.label,
                        query = it.query,
                        type = QueryType.valueOf(it.type)
                    )
                },
            isIncludeMaintenanceFee = this.conditionEntity.isIncludeMaintenanceFee,
            isDepositNone = this.conditionEntity.isDepositNone,
            isRewardNone = this.conditionEntity.isRewardNone
        )!!
    }

    companion object : EntityTranslatable<CostSearchConditionModel, CostSearchConditionWithRentSearchOption> {
        override fun translate(input: CostSearchConditionModel): CostSearchConditionWithRentSearchOption {
            // The option rows read their costSearchConditionId from this entity, so it must be
            // built first, and its id is whatever the constructor assigns.
            val conditionEntity = CostSearchConditionEntity(
                isIncludeMaintenanceFee = input.isIncludeMaintenanceFee,
                isDepositNone = input.isDepositNone,
                isRewardNone = input.isRewardNone
            )

            val minRentSearchEntity = input.min?.let {
                RentSearchOptionEntity(
                    id = it.id.rawValue,
                    label = it.label,
                    query = it.query,
                    costSearchConditionId = conditionEntity.id,
                    type = it.type.name
                )
            }

            val maxRentSearchEntity = input.max?.let {
                RentSearchOptionEntity(
                    id = it.id.rawValue,
                    label = it.label,
                    query = it.query,
                    costSearchConditionId = conditionEntity.id,
                    type = it.type.name
                )
            }

            return CostSearchConditionWithRentSearchOption(
                conditionEntity = conditionEntity,
                rentSearchOptionEntities = if (minRentSearchEntity != null || maxRentSearchEntity != null) {
                    listOfNotNull(minRentSearchEntity, maxRentSearchEntity)
                } else null
            )
        }
    }
}
