/*
 * Saves the occupation-area search condition the user selects. onChangeCondition pushes each
 * selection into a shared flow. The collector started in init turns each selection into the save
 * usecase's result flow and logs success or failure through Timber, so callers never see the
 * outcome.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.occupation_area

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.OccupationAreaSearchConditionSaveUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class OccupationAreaSearchInteractiveSearchViewModel @Inject constructor(
    private val occupationAreaSearchConditionSaveUsecase: OccupationAreaSearchConditionSaveUsecase,
) : ViewModel() {

    /**
     * With no replay and no buffer, emit suspends until the collector started in init takes the
     * value, and no selection is kept for a later subscriber.
     */
    private val _occupationAreaSearchSelectedState =
        MutableSharedFlow<OccupationAreaSearchConditionModel>()

    init {
        // Save only the most recently selected condition, dropping a save still in progress
        viewModelScope.launch {
            _occupationAreaSearchSelectedState.transformLatest {
                emitAll(occupationAreaSearchConditionSaveUsecase.execute(it))
            }.collect { result ->
                when (result) {
                    is Ok -> Timber.d("選択した条件の保存に成功")
                    is Err -> Timber.e("選択した条件の保存に失敗 ${result.error.message}")
                }
            }
        }
    }

    fun onChangeCondition(occupationAreaSearchConditionModel: OccupationAreaSearchConditionModel) {
        // A coroutine is launched because emit is a suspend function, so this can be called from
        // plain UI code.
        viewModelScope.launch {
            _occupationAreaSearchSelectedState.emit(occupationAreaSearchConditionModel)
        }
    }

    companion object {
        val TAG = "OccupationAreaSearchInteractiveSearchViewModel"
    }
}
