/*
 * Wraps the view model's homeParentJudgeUsecase. Callers pass a collector and a query, and every
 * Result the use case's flow yields is forwarded to that collector, such as
 * HomeParentJudgeResultCollector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeParentJudgeQuery
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class HomeParentJudgeFlow(
    private val viewModel: MapHomeSearchViewModel,
    ) {
    /**
     * Suspends until the use case's flow completes. Results reach the collector in emission order,
     * and an exception thrown by the flow propagates to the caller.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<List<HomeInfoParent>, HomeParentJudgeError>>,
        query: HomeParentJudgeQuery,
    ) = collector.emitAll(
        viewModel.homeParentJudgeUsecase
            .execute(query)

    )
}
