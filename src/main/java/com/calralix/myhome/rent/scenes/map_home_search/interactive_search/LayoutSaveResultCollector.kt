/*
 * Logs each layout save result from a flow and, on success, emits Unit into the shared view
 * model's _savedConditions so observers know a layout save finished.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 間取りの保存結果をログに出力し、成功時に保存完了を通知する処理
 */
class LayoutSaveResultCollector(
    private val model: InteractiveSearchConditionSharedViewModel
) : FlowCollector<Result<Unit, HomeSearchConditionSaveError>> {
    /**
     * One call per Result the upstream flow emits; a flow emitting several successes signals
     * _savedConditions several times.
     */
    override suspend fun emit(value: Result<Unit, HomeSearchConditionSaveError>) {
        value.onSuccess {
            Timber.d("間取りの保存に成功")
            // Failures skip this emit and are only logged, so no listener is told of them.
            model._savedConditions.emit(Unit)
        }
        value.onFailure { error ->
            Timber.e("間取りの保存に失敗 ${error.message}")
        }
    }
}
