/*
 * Saves each layout condition change in the background and logs the result. onChangeCondition
 * pushes the model into a shared flow, and a collector started in init runs the save use case for
 * each model it receives.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.LayoutSearchConditionSaveUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LayoutSearchInteractiveSearchViewModel @Inject constructor(
    private val layoutSearchConditionSaveUsecase: LayoutSearchConditionSaveUsecase
): ViewModel() {

    /**
     * With no replay, a model reaches only a collector that is already subscribed.
     */
    private val _layoutSearchSelectedState = MutableSharedFlow<LayoutSearchConditionModel>()

    init {
        viewModelScope.launch {
            // flatMapLatest cancels an earlier save flow when a newer model arrives, so during
            // quick taps only the latest result may be logged.
            _layoutSearchSelectedState.flatMapLatest {
                layoutSearchConditionSaveUsecase.execute(it)
            }.collect { result ->
                if(result is Ok) {
                    Timber.d("選択した条件の保存に成功")
                }
                if(result is Err) {
                    Timber.e("選択した条件の保存に失敗 ${result.error.message}")
                }
            }
        }
    }

    /**
     * ViewModelに間取り条件の変更を通知
     *
     * @param layoutSearchConditionModel 変更した [LayoutSearchConditionModel]
     */
    fun onChangeCondition(layoutSearchConditionModel: LayoutSearchConditionModel) {
        viewModelScope.launch {
            // The emit runs in its own coroutine, so callers never suspend.
            _layoutSearchSelectedState.emit(layoutSearchConditionModel)
        }
    }
}
