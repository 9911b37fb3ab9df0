/*
 * Decodes a recommended-home response into one result plus a list of groups, both required.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.entities

import kotlinx.serialization.Serializable

@Serializable
data class ResponseRecommendedHomeEntity(
    val result: RecommendedHomeResultEntity,
    val groups: List<RecommendedHomeEntity>
)
