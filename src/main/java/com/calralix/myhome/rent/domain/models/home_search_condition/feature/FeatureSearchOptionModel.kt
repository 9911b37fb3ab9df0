/*
 * Describes one feature search option with its category ids, display name and the query parameters
 * it adds.
 */
package com.calralix.myhome.rent.domain.models.home_search_condition.feature

data class FeatureSearchOptionModel(
    val id: ID,
    val categoryIds: List<FeatureSearchOptionCategoryModel.ID>,
    val name: String,
    val queryItems: Map<String, String>
) {
    data class ID(val rawValue: String)
}
