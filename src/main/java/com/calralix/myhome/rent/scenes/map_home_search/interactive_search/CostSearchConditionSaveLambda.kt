/*
 * Saves a cost condition by running the shared view model's cost save use case and passing each
 * result it emits into a caller-supplied collector, such as CostSaveResultCollector.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 賃料の保存処理
 */
class CostSaveLambda(
    private val viewModel: InteractiveSearchConditionSharedViewModel
) {
    /**
     * Suspends until the use case flow completes, because emitAll collects it fully; any exception
     * from that flow or from the collector passes to the caller.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit, HomeSearchConditionSaveError>>,
        data: CostSearchConditionModel
    ) {
        // 賃料の保存を実行
        collector.emitAll<Result<Unit, HomeSearchConditionSaveError>>(
            viewModel.costSearchConditionSaveUsecase.execute(
                data
            )
        )
    }
}
