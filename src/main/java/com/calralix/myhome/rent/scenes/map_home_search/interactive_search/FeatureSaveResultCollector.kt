/*
 * Logs each feature condition save result from a flow and, on success, emits Unit into the shared
 * view model's _savedConditions, matching the area, cost and layout collectors.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * こだわり条件の保存結果をログに出力し、成功時に保存完了を通知する処理
 */
class FeatureSaveResultCollector(
    private val model: InteractiveSearchConditionSharedViewModel
) : FlowCollector<Result<Unit, HomeSearchConditionSaveError>> {
    /**
     * Called per upstream result; onSuccess and onFailure are both invoked, but only the branch
     * matching the Result's state runs.
     */
    override suspend fun emit(value: Result<Unit, HomeSearchConditionSaveError>) {
        value.onSuccess {
            Timber.d("こだわり条件の保存に成功")
            // This emit is the only signal of success; errors are reported only through the log
            // below.
            model._savedConditions.emit(Unit)
        }
        value.onFailure { error ->
            Timber.e("こだわり条件の保存に失敗 ${error.message}")
        }
    }
}
