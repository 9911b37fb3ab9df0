/*
 * Holds six display strings for a saved search condition, serializable with kotlinx.serialization.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions.entities

import kotlinx.serialization.Serializable

@Serializable
data class SearchConditionDisplayEntity(
    val area: String,
    val cost: String,
    val layout: String,
    val walk: String,
    val features: String,
    val sort: String
)
