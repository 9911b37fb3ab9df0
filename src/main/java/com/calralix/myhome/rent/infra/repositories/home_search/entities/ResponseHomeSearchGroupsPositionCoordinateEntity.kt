/*
 * Serializable pair of latitude and longitude values, both stored as Double.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.entities

import kotlinx.serialization.Serializable

@Serializable
data class ResponseHomeSearchGroupsPositionCoordinateEntity (
    val latitude: Double,
    val longitude: Double
)
