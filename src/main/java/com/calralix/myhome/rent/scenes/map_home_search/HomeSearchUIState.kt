package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

/**
 * Default while a coordinate search starts; Finish with the positions it found.
 */
sealed class HomeSearchUIState {
    object Default : HomeSearchUIState()
    data class Finish(val homes: Set<HomeGroupPositionCoordinateModel>) : HomeSearchUIState()
}
