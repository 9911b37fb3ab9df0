/*
 * Bundles three values into the Triple shape that HomePositionJudgeQueryFlow consumes, as a
 * reusable suspend function object.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel

/** 3つの値を Triple にまとめる */
internal object HomePositionJudgeQueryFunction :
    suspend (Set<HomeGroupPositionCoordinateModel>, List<HiddenHomeModel>, InformationButtonState) -> Triple<Set<HomeGroupPositionCoordinateModel>, List<HiddenHomeModel>, InformationButtonState> {

    /**
     * The same set, list and state instances go into the Triple unchanged; as an object of the
     * function type it can be passed wherever such a three-argument suspend lambda is expected.
     */
    override suspend fun invoke(
        positions: Set<HomeGroupPositionCoordinateModel>,
        hiddenHomes: List<HiddenHomeModel>,
        informationButtonState: InformationButtonState
    ): Triple<Set<HomeGroupPositionCoordinateModel>, List<HiddenHomeModel>, InformationButtonState> = Triple(positions, hiddenHomes, informationButtonState)
}
