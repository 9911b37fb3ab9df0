/*
 * Pairs each feature search option row with its key/value query rows and translates the whole list
 * to and from FeatureSearchConditionModel. Going to the model, stored category strings become enum
 * IDs through valueOf and query rows collapse into a map. Going from the model, categories are
 * stored as enum names and every map entry becomes one query row tagged with the option's id.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.infra.repositories.EntityTranslatable
import com.calralix.myhome.rent.infra.repositories.ModelTranslatable

data class FeatureSearchConditionEntity(
    var features: List<FeatureSearchOptionWithQuery>
) : ModelTranslatable<FeatureSearchConditionModel> {
    override fun translate(): FeatureSearchConditionModel {
        // new may return null, and the !! turns that into a NullPointerException.
        return FeatureSearchConditionModel.new(
            this.features.map {
                // Each stored category string must equal a FeatureSearchOptionCategoryModel.ID
                // constant name, or valueOf throws.
                FeatureSearchOptionModel(
                    id = FeatureSearchOptionModel.ID(it.featureSearchOptionEntity.id),
                    categoryIds = it.featureSearchOptionEntity.categories.map { FeatureSearchOptionCategoryModel.ID.valueOf(it) }
                        .toMutableList(),
                    name = it.featureSearchOptionEntity.name,
                    queryItems = it.queries.associate {
                        // If two query rows share a key, associate keeps the later one, so one of
                        // them is lost.
                        it.key to it.value
                    }
                )
            }.toMutableSet()
        )!!
    }

    companion object :
        EntityTranslatable<FeatureSearchConditionModel, FeatureSearchConditionEntity> {
        override fun translate(input: FeatureSearchConditionModel): FeatureSearchConditionEntity {
            return FeatureSearchConditionEntity(
                features = input.options.map { option ->
                    FeatureSearchOptionWithQuery(
                        featureSearchOptionEntity = FeatureSearchOptionEntity(
                            id = option.id.rawValue,
                            name = option.name,
                            categories = option.categoryIds.map { it.name }
                        ),
                        queries = option.queryItems.map {
                            // Each map entry becomes one row that carries the owning option's raw
                            // id, and the rows follow the map's iteration order.
                            FeatureSearchOptionQuery(
                                featureSearchOptionId = option.id.rawValue,
                                key = it.key,
                                value = it.value
                            )
                        }
                    )
                }
            )
        }
    }
}
