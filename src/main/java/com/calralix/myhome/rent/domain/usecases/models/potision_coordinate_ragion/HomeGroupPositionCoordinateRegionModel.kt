/*
 * Pairs a center coordinate with a Span of latitude and longitude deltas to describe a map region.
 */
package com.calralix.myhome.rent.domain.usecases.models.potision_coordinate_ragion

import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

data class HomeGroupPositionCoordinateRegionModel(
    val centerPositionCoordinate: HomeGroupPositionCoordinateModel,
    val span: Span,
)
