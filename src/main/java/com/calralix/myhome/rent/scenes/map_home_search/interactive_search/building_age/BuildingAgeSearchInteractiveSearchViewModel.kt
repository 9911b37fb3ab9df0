/*
 * Saves the building-age condition picked during interactive search. onChangeCondition pushes each
 * picked model into a shared flow, and a collector started in init maps every model to the save
 * use case's result flow and logs success or failure. Nothing is passed back to the screen;
 * results only reach the log.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_age

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.BuildingAgeSearchConditionSaveUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class BuildingAgeSearchInteractiveSearchViewModel @Inject constructor(
    private val buildingAgeSearchConditionSaveUsecase: BuildingAgeSearchConditionSaveUsecase
) : ViewModel() {

    companion object {
        val TAG = "BuildingAgeSearchInteractiveSearchViewModel"
    }

    /**
     * It has no replay, so a value emitted while no collector is subscribed is dropped; the
     * collector started in init is that subscriber.
     */
    private val _buildingAgeSearchSelectedState =
        MutableSharedFlow<BuildingAgeSearchConditionModel>()

    init {
        // Save each selected condition; a newer selection cancels a save still in progress
        viewModelScope.launch {
            _buildingAgeSearchSelectedState.flatMapLatest { model ->
                buildingAgeSearchConditionSaveUsecase.execute(model)
            }.collect { result ->
                if (result is Ok) {
                    Timber.d("選択した条件の保存に成功")
                }
                if (result is Err) {
                    Timber.e("選択した条件の保存に失敗 ${result.error.message}")
                }
            }
        }
    }

    /**
     * Emit can suspend until the collector takes the value, so it runs in its own coroutine
     * instead of blocking the caller.
     */
    fun onChangeCondition(buildingAgeSearchConditionModel: BuildingAgeSearchConditionModel) {
        viewModelScope.launch {
            _buildingAgeSearchSelectedState.emit(buildingAgeSearchConditionModel)
        }
    }
}
