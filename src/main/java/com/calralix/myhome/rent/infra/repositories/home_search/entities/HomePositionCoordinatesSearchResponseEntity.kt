/*
 * Decoded coordinates search response: a digit value plus the positioned groups.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.entities

import kotlinx.serialization.Serializable

@Serializable
data class HomePositionCoordinatesSearchResponseEntity(
    val digit: Int,
    val items: List<PositionCoordinateEntity>
)
