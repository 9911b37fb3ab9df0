/*
 * Saves a feature condition through the shared view model's feature save use case, forwarding each
 * Result the returned flow emits into the given collector, which decides how to log and signal it.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * こだわり条件の保存処理
 */
class FeatureSaveLambda(
    private val viewModel: InteractiveSearchConditionSharedViewModel
) {
    /**
     * Returns only after the use case flow finishes, since emitAll collects it to the end; the use
     * case is read from the view model at each call.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Result<Unit, HomeSearchConditionSaveError>>,
        data: FeatureSearchConditionModel
    ) {
        // こだわり条件の保存を実行
        collector.emitAll<Result<Unit, HomeSearchConditionSaveError>>(
            viewModel.featureSearchConditionSaveUsecase.execute(
                data
            )
        )
    }
}
