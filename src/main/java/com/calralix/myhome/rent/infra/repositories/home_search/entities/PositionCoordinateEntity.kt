/*
 * Holds one group's map position, decoded by kotlinx.serialization, with latitude and longitude
 * clamped into valid ranges on construction.
 */
package com.calralix.myhome.rent.infra.repositories.home_search.entities

import kotlinx.serialization.Serializable

@Serializable
data class PositionCoordinateEntity(
    val groupId: String,
    var latitude: Double,
    var longitude: Double
) {

    /**
     * Out-of-range values snap to the nearest limit. For example, latitude 95.2 becomes 90.0 and
     * longitude -200.0 becomes -180.0. NaN fails both comparisons and is kept as is. Later
     * assignments to these var fields bypass this check.
     */
    init {
        if (latitude < LOWER_LIMIT_LATITUDE) {
            latitude = LOWER_LIMIT_LATITUDE
        } else if (latitude > UPPER_LIMIT_LATITUDE) {
            latitude = UPPER_LIMIT_LATITUDE
        }

        if (longitude < LOWER_LIMIT_LONGITUDE) {
            longitude = LOWER_LIMIT_LONGITUDE
        } else if (longitude > UPPER_LIMIT_LONGITUDE) {
            longitude = UPPER_LIMIT_LONGITUDE
        }
    }

    companion object {
        const val LOWER_LIMIT_LATITUDE = -90.0
        const val LOWER_LIMIT_LONGITUDE = -180.0
        const val UPPER_LIMIT_LATITUDE = 90.0
        const val UPPER_LIMIT_LONGITUDE = 180.0
    }
}
