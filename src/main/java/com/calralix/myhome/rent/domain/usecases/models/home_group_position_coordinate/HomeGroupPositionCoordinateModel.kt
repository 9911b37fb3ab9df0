package com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate

import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import kotlinx.serialization.Serializable

/**
 * [HomeGroupPositionCoordinateModel] represents a coordinate on a map
 * along with the [groupId] of a home type.
 */
@Serializable
data class HomeGroupPositionCoordinateModel(
  val groupId: List<String>,
  var positionCoordinate: PositionCoordinateModel
) {

  /**
   * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; copies
   * start unhidden.
   */
  var isHidden: Boolean = false

}
