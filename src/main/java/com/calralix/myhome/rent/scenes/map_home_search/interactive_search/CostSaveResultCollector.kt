/*
 * Logs each cost save result from a flow and, on success, emits Unit into the shared view model's
 * _savedConditions to signal that a save finished.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 賃料の保存結果をログに出力し、成功時に保存完了を通知する処理
 */
class CostSaveResultCollector(
    private val model: InteractiveSearchConditionSharedViewModel
) : FlowCollector<Result<Unit, HomeSearchConditionSaveError>> {
    /**
     * A Result holds either a value or an error, so exactly one of the two branches below runs per
     * call.
     */
    override suspend fun emit(value: Result<Unit, HomeSearchConditionSaveError>) {
        value.onSuccess {
            Timber.d("賃料の保存に成功")
            // Failures never reach _savedConditions, so listeners cannot tell a failed save from
            // one not yet done.
            model._savedConditions.emit(Unit)
        }
        value.onFailure { error ->
            Timber.e("賃料の保存に失敗 ${error.message}")
        }
    }
}
