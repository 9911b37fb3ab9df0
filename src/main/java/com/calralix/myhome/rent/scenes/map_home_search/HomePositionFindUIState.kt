package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

/**
 * FindingAction hands over one position to mark; Finish follows with all of them.
 */
sealed class HomePositionFindUIState {
    object Default : HomePositionFindUIState()
    data class FindingAction(val homePosition: HomeGroupPositionCoordinateModel) : HomePositionFindUIState()
    data class Finish(val homes: Set<HomeGroupPositionCoordinateModel>) : HomePositionFindUIState()
}
