/*
 * Serializable links for a recommended home; only the API link may be null.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail.entities

import kotlinx.serialization.Serializable

@Serializable
data class RecommendedHomeUrlsEntity(
    val api: String?,
    val web: String
)
