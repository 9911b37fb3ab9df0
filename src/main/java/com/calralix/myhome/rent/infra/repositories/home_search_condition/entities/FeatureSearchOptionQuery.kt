/*
 * Holds a feature search option's id with one key and value as mutable strings, serializable
 * through kotlinx.serialization.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import kotlinx.serialization.Serializable

@Serializable
data class FeatureSearchOptionQuery(
    var featureSearchOptionId: String = "",
    var key: String = "",
    var value: String = ""
)
