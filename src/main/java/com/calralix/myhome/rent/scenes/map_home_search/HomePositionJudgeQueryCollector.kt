/*
 * Wraps a downstream collector so each Triple of group positions, hidden homes and information
 * button state arrives as one HomePositionJudgeQuery; HomePositionJudgeQueryFlow installs it when
 * collected.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomePositionJudgeQuery
import kotlinx.coroutines.flow.FlowCollector

class HomePositionJudgeQueryCollector(
    private val collector: FlowCollector<HomePositionJudgeQuery>
) : FlowCollector<Triple<Set<HomeGroupPositionCoordinateModel>, List<HiddenHomeModel>, InformationButtonState>> {

    /**
     * Fields go into the query in Triple order, and this suspends until the downstream emit
     * returns.
     */
    override suspend fun emit(value: Triple<Set<HomeGroupPositionCoordinateModel>, List<HiddenHomeModel>, InformationButtonState>) {
        collector.emit(
            HomePositionJudgeQuery(
                value.first,
                value.second,
                value.third
            )
        )
    }
}
