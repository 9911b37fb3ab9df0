/*
 * Saves each access-from-station condition the user picks. onChangeCondition pushes the model into
 * a shared flow, and a collector started in init passes it to the save use case and logs whether
 * the save worked.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.access_from_station

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.AccessFromStationSearchConditionSaveUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class AccessFromStationSearchInteractiveSearchViewModel @Inject constructor(
    private val accessFromSearchConditionSaveUsecase: AccessFromStationSearchConditionSaveUsecase
) :
    ViewModel() {
    companion object {
        val TAG = "AccessFromStationSearchInteractiveSearchViewModel"
    }

    /**
     * With no replay or extra buffer, emit waits until the init collector takes the value, and a
     * value emitted while no collector is subscribed is lost.
     */
    private val _accessFromStationSearchSelectedState =
        MutableSharedFlow<AccessFromStationSearchConditionModel>()

    init {
        // Save only the most recently selected condition, dropping any save still in progress
        viewModelScope.launch {
            // execute returns a flow of results, so a save cut short by a newer condition may
            // never be logged.
            _accessFromStationSearchSelectedState.flatMapLatest { condition ->
                accessFromSearchConditionSaveUsecase.execute(condition)
            }.collect { result ->
                result.onSuccess {
                    Timber.d("選択した条件の保存に成功")
                }
                result.onFailure {
                    Timber.e("選択した条件の保存に失敗 ${it.message}")
                }
            }
        }
    }

    fun onChangeCondition(accessFromStationSearchConditionModel: AccessFromStationSearchConditionModel) {
        // Emitting inside a coroutine lets non-suspending UI code call this while emit waits for
        // the collector.
        viewModelScope.launch {
            _accessFromStationSearchSelectedState.emit(accessFromStationSearchConditionModel)
        }
    }
}
