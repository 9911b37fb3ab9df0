/*
 * Saves a layout condition via the shared view model's layout save use case and sends each Result
 * its flow emits into the supplied collector, such as LayoutSaveResultCollector.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 間取りの保存処理
 */
class LayoutSaveLambda(
    private val viewModel: InteractiveSearchConditionSharedViewModel
) {
    /**
     * Suspends until the use case flow completes, because emitAll collects it fully; errors thrown
     * there or in the collector reach the caller.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit, HomeSearchConditionSaveError>>,
        data: LayoutSearchConditionModel
    ) {
        // 間取りの保存を実行
        collector.emitAll<Result<Unit, HomeSearchConditionSaveError>>(
            viewModel.layoutSearchConditionSaveUsecase.execute(
                data
            )
        )
    }
}
