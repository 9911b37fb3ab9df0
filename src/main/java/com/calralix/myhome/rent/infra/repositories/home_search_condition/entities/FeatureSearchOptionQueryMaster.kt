/*
 * Has the same three defaulted string fields as FeatureSearchOptionQuery, so kotlinx.serialization
 * decoding fills in any field left absent.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition.entities

import kotlinx.serialization.Serializable

@Serializable
data class FeatureSearchOptionQueryMaster(
    var featureSearchOptionId: String = "",
    var key: String = "",
    var value: String = ""
)
