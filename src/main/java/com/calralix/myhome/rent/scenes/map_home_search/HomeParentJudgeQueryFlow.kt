/*
 * Adapts a flow of Triples into a flow of HomeParentJudgeQuery: collecting it collects base and
 * lets HomeParentJudgeQueryCollector rewrap each Triple for the downstream collector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeQuery
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Triple を HomeParentJudgeQuery に変換して流す */
class HomeParentJudgeQueryFlow(
    private val base: Flow<Triple<List<FavoriteModel>, List<HiddenHomeModel>, List<HomeInfoParent>>>
) : Flow<HomeParentJudgeQuery> {

    /**
     * Each call collects base anew; nothing is buffered here.
     */
    override suspend fun collect(collector: FlowCollector<HomeParentJudgeQuery>) {
        base.collect(HomeParentJudgeQueryCollector(collector))
    }
}
