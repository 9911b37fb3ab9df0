/*
 * Pairs a location code and display name with coordinates, which may be null.
 */
package com.calralix.myhome.rent.domain.models.search_commute

import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel

data class Destination(
    val locationCode: String,
    val name: String,
    val positionCoordinate: PositionCoordinateModel?,
)
