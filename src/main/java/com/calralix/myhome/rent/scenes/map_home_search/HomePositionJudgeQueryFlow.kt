/*
 * Flow counterpart to HomePositionJudgeQueryCollector: collecting it collects the wrapped Triple
 * flow and turns every element into a HomePositionJudgeQuery.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomePositionJudgeQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Triple を HomePositionJudgeQuery に変換して流す */
class HomePositionJudgeQueryFlow(
    private val collector: Flow<Triple<Set<HomeGroupPositionCoordinateModel>, List<HiddenHomeModel>, InformationButtonState>>
) : Flow<HomePositionJudgeQuery> {

    override suspend fun collect(collector: FlowCollector<HomePositionJudgeQuery>) {
        // The property named collector holds the upstream flow; this. is needed because the
        // parameter of the same name, the downstream collector, shadows it.
        this.collector.collect(HomePositionJudgeQueryCollector(collector))
    }
}
