/*
 * Bridges the view model's homePositionJudgeUsecase to a caller-supplied collector. Invoking it
 * with a HomePositionJudgeQuery runs the use case and forwards each Result it emits, for example
 * to JudgedPositionResultCollector, whose type matches.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.HomePositionJudgeError
import com.calralix.myhome.rent.domain.usecases.models.JudgedPositionCoordinateModels
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomePositionJudgeQuery
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class HomePositionJudgeFlow(
    private val viewModel: MapHomeSearchViewModel,
) {
    /**
     * Returns only after the use case's flow completes. Cancelling the calling coroutine stops the
     * forwarding.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<JudgedPositionCoordinateModels, HomePositionJudgeError>>,
        query: HomePositionJudgeQuery,
    ) = collector.emitAll(
        viewModel.homePositionJudgeUsecase
            .execute(query)
    )
}
