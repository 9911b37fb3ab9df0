/*
 * Receives each area save result from a flow, logs it, and on success emits Unit into the shared
 * view model's _savedConditions so its listeners learn that a save finished.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * 専有面積の保存結果をログに出力し、成功時に保存完了を通知する処理
 */
class AreaSaveResultCollector(
    private val model: InteractiveSearchConditionSharedViewModel
) : FlowCollector<Result<Unit, HomeSearchConditionSaveError>> {
    /**
     * Runs once per result the upstream flow emits, so several results from one save each log and
     * each success signals again.
     */
    override suspend fun emit(value: Result<Unit, HomeSearchConditionSaveError>) {
        value.onSuccess {
            Timber.d("専有面積の保存に成功")
            // Only success reaches _savedConditions; a failure is just logged, and listeners see
            // nothing for it.
            model._savedConditions.emit(Unit)
        }
        value.onFailure { error ->
            Timber.e("専有面積の保存に失敗 ${error.message}")
        }
    }
}
