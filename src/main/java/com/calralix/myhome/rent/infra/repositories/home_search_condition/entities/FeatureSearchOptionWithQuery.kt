/*
 * Bundles one saved feature option with its list of query rows.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

data class FeatureSearchOptionWithQuery(
    val featureSearchOptionEntity: FeatureSearchOptionEntity,
    val queries: List<FeatureSearchOptionQuery>,
)
