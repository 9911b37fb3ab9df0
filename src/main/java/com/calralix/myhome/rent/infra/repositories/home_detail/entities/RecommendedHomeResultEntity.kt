/*
 * Serializable recommendation result that pairs an overall total with per-condition entries.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.entities

import kotlinx.serialization.Serializable

@Serializable
data class RecommendedHomeResultEntity(
    val total: Int,
    val conditions: List<RecommendedHomeConditionEntity>
)
