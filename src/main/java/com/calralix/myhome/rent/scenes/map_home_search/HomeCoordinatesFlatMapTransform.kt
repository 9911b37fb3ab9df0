/*
 * Turns each home search condition into the results of the view model's coordinate search use case
 * and passes every Result, Ok or Err, to the collector unchanged.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// flatMapLatest body: forwards the coordinate search results for each search condition
class HomeCoordinatesFlatMapTransform(private val viewModel: MapHomeSearchViewModel) {
    /**
     * The use case returns sets of coordinates, so it decides how duplicates collapse; this method
     * only relays them.
     */
    suspend fun invoke(
        collector: FlowCollector<Result<Set<HomeGroupPositionCoordinateModel>, HomeSearchError>>,
        data: HomeSearchConditionModel
    ) {
        // emitAll returns only after the use case's flow completes or the coroutine is cancelled.
        collector.emitAll(viewModel.homeCoordinatesSearchUsecase.execute(data))
    }
}
