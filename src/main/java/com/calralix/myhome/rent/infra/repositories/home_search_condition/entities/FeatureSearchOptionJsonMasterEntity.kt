/*
 * Holds one feature search option read from JSON (ID, name, category ID strings and key/value
 * queries) and converts it in two directions. The companion's translate turns a list of these into
 * domain category models, each holding its options. translateDBEntity instead pairs the option's
 * plain fields with its raw queries for the database side.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import java.util.AbstractMap
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeatureSearchOptionJsonMasterEntity(
    @SerialName("id")
    var id: String = "",
    @SerialName("name")
    var name: String = "",
    @SerialName("categories")
    var categories: List<String>,
    @SerialName("queries")
    val queries: List<FeatureSearchOptionQueryMaster>,
) {
    companion object {
        // Groups the options by category, returned in the order of the category IDs.
        fun translate(
            entities: List<FeatureSearchOptionJsonMasterEntity>
        ): List<FeatureSearchOptionCategoryModel> {
            // Using a set per category means an option equal to one already collected for that
            // category is not added a second time.
            val categoryMap: MutableMap<FeatureSearchOptionCategoryModel.ID, MutableSet<FeatureSearchOptionModel>> = mutableMapOf()

            entities.forEach {
                val option = FeatureSearchOptionModel(
                    id = FeatureSearchOptionModel.ID(rawValue = it.id),
                    categoryIds = it.categories.mapNotNull {
                        FeatureSearchOptionCategoryModel.ID.fromRawValue(rawValue = it)
                    },
                    name = it.name,
                    queryItems = it.queries.map {
                        AbstractMap.SimpleImmutableEntry(it.key, it.value)
                    }.groupBy {
                        it.key
                    }.mapValues {
                        it.value.firstOrNull()?.value ?: ""
                    }
                )
                // The same option is registered under every category ID it lists.
                option.categoryIds.forEach {
                    if (categoryMap[it] == null) {
                        categoryMap[it] = mutableSetOf(option)
                    } else {
                        categoryMap[it]?.add(option)
                    }
                }
            }

            // Categories that received no options give null here and are left out by mapNotNull.
            return FeatureSearchOptionCategoryModel.ID.values().mapNotNull {
                val property = categoryMap[it]?.let { options ->
                    FeatureSearchOptionCategoryModel.new(
                        id = it,
                        options = options.toSet().toList(),
                    )
                }

                property
            }
        }
    }

    /**
     * Queries are passed on unchanged, so duplicate keys that translate collapses are kept here.
     */
    fun translateDBEntity(): FeatureSearchOptionWithQueryMaster {
        return FeatureSearchOptionWithQueryMaster(
            option = FeatureSearchOptionMasterEntity(
                id = this.id,
                name = this.name,
                categories = this.categories
            ),
            query = this.queries
        )
    }
}
