/*
 * Reacts to each building-structure save result: a success logs at debug level and pushes Unit
 * into the view model's _savedConditions, while a failure just logs the error message.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class BuildingStructureSearchConditionSavedCollector<T>(
    private val viewModel: InteractiveSearchConditionSharedViewModel
) : FlowCollector<Result<Unit, HomeSearchConditionSaveError>> {
    override suspend fun emit(result: Result<Unit, HomeSearchConditionSaveError>) {
        viewModel.run {
            result.onSuccess {
                Timber.d("建物構造の保存に成功")
                // Emitting only on success means subscribers count successful saves alone. Because
                // this call suspends, emit does not return until it finishes.
                _savedConditions.emit(Unit)
            }
            result.onFailure {
                Timber.e("建物構造の保存に失敗 ${it.message}")
            }
        }
    }
}
