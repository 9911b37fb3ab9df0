/*
 * Saves the cost search condition the user picks and logs whether the save worked.
 * onChangeCondition pushes each condition into a shared flow with no replay, and the collector
 * started in init runs the save use case on it. Because the flow has no replay, a condition
 * emitted while nothing is collecting is dropped.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.cost

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError
import com.calralix.myhome.rent.domain.usecases.home_search_condition.save_interactors.CostSearchConditionSaveUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class CostSearchInteractiveSearchViewModel @Inject constructor(
    private val costSearchConditionSaveUsecase: CostSearchConditionSaveUsecase,
) : ViewModel() {

    /* 選択したコストを検索条件に保存する */
    private val _costSearchSelectedState = MutableSharedFlow<CostSearchConditionModel>(replay = 0)

    init {
        viewModelScope.launch {
            // transformLatest cancels a save still running when a newer condition arrives, so only
            // the latest pick is sure to finish saving.
            _costSearchSelectedState
                .transformLatest { conditionModel: CostSearchConditionModel ->
                    emitAll(costSearchConditionSaveUsecase.execute(conditionModel))
                }
                .collect { saveResult: Result<Unit, HomeSearchConditionSaveError> ->
                    if (saveResult is Ok) {
                        Timber.d("選択した条件の保存に成功")
                    }

                    if (saveResult is Err) {
                        Timber.e("選択した条件の保存に失敗 ${saveResult.error.message}")
                    }
                }
        }
    }

    /**
     * Emitting inside viewModelScope lets UI callers stay non-suspending while emit waits for the
     * collector.
     */
    fun onChangeCondition(costSearchConditionModel: CostSearchConditionModel) {
        viewModelScope.launch {
            _costSearchSelectedState.emit(costSearchConditionModel)
        }
    }
}
