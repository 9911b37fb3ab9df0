package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

/**
 * A feature option of the saved condition; its query items are FeatureSearchOptionQuery rows.
 */
data class FeatureSearchOptionEntity(
    var id: String,
    var name: String,
    var categories: List<String>,
)
