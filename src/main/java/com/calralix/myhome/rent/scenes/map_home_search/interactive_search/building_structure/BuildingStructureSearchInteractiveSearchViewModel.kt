/*
 * Saves building-structure conditions as they change. onChangeCondition emits each condition into
 * a shared flow, and a collector started in init runs the save use case on it and logs the
 * outcome. Because of transformLatest, a new condition that arrives during a save makes the
 * collector stop following the previous save's flow and start the new one.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.BuildingStructureSearchConditionSaveUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BuildingStructureSearchInteractiveSearchViewModel @Inject constructor(
    private val buildingStructureSearchConditionSaveUsecase: BuildingStructureSearchConditionSaveUsecase
): ViewModel() {

    // 選択された構造条件を保持するState
    private val _buildingStructureSearchSelectedState =
        MutableSharedFlow<BuildingStructureSearchConditionModel>()

    /**
     * The shared flow has no replay or buffer, so a condition emitted while no collector is
     * subscribed is dropped, and emit suspends until this collector takes the value.
     */
    init {
        // 選択された構造条件を監視して新しく選択された状態を保存
        @OptIn(ExperimentalCoroutinesApi::class)
        viewModelScope.launch {
            _buildingStructureSearchSelectedState
                .transformLatest {
                    // The use case returns a flow of Result values, and each one is passed through
                    // to the check below.
                    emitAll(buildingStructureSearchConditionSaveUsecase.execute(it))
                }
                .collect {
                    // The outcome only reaches the log; nothing else here observes it.
                    if(it is Ok) { Timber.d("選択した条件の保存に成功") }
                    if(it is Err) { Timber.e("選択した条件の保存に失敗 ${it.error.message}") }
                }
        }
    }

    // 条件が変更されたことを送信
    fun onChangeCondition(buildingStructureSearchConditionModel: BuildingStructureSearchConditionModel) {
        // Launching a coroutine keeps the caller from waiting, since emit can suspend until the
        // collector accepts the value.
        viewModelScope.launch {
            // 条件を更新
            _buildingStructureSearchSelectedState.emit(buildingStructureSearchConditionModel)
        }
    }

}
