package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

/**
 * A feature option of the master file; its query items are FeatureSearchOptionQueryMaster rows.
 */
data class FeatureSearchOptionMasterEntity(
    var id: String,
    var name: String,
    var categories: List<String>,
)
