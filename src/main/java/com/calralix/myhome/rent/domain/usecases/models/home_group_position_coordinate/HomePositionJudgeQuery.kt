package com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.scenes.map_home_search.InformationButtonState

/**
 * The homes on the map, the hidden homes and whether hidden homes are shown.
 */
data class HomePositionJudgeQuery(
    val homeGroupPositionCoordinateModels: Set<HomeGroupPositionCoordinateModel>,
    val hiddenHomeModelList: List<HiddenHomeModel>,
    val informationButtonState: InformationButtonState,
)
