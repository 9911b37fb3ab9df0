package com.calralix.myhome.rent.scenes.map_home_search

import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeQuery
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each Triple of favorites, hidden homes and parents into a HomeParentJudgeQuery in the
 * same order, passing it downstream unfiltered.
 */
class HomeParentJudgeQueryCollector(
    private val collector: FlowCollector<HomeParentJudgeQuery>
) : FlowCollector<Triple<List<FavoriteModel>, List<HiddenHomeModel>, List<HomeInfoParent>>> {

    override suspend fun emit(value: Triple<List<FavoriteModel>, List<HiddenHomeModel>, List<HomeInfoParent>>) {
        collector.emit(
            HomeParentJudgeQuery(
                value.first,
                value.second,
                value.third
            )
        )
    }
}
