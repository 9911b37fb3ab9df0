/*
 * Bundles one master feature option with its list of master query rows.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

data class FeatureSearchOptionWithQueryMaster(
    val option: FeatureSearchOptionMasterEntity,
    val query: List<FeatureSearchOptionQueryMaster>,
)
