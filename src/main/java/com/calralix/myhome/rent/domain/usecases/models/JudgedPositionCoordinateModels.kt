/*
 * Bundles a set of home group coordinate models, so duplicates collapse, with a hidden-home flag.
 */
package com.calralix.myhome.rent.domain.usecases.models

import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

data class JudgedPositionCoordinateModels(
    val homeGroupPositionCoordinateModels: Set<HomeGroupPositionCoordinateModel>,
    val containsHiddenHome: Boolean
)
