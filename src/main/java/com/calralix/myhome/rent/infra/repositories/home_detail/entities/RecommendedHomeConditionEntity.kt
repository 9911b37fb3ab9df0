/*
 * Serializable model that holds one recommendation condition's total count.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.entities

import kotlinx.serialization.Serializable

@Serializable
data class RecommendedHomeConditionEntity(
    val total: Int,
)
