/*
 * Loads the prefecture list once, when the view model is created, and exposes it as a read-only
 * StateFlow that starts empty. GetAreaPrefecturesUsecase emits Ok or Err results. Each success
 * replaces the list, while failures are only logged, so the last good list stays.
 */
package com.calralix.myhome.rent.scenes.search_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.usecases.area.GetAreaPrefecturesUsecase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class PrefectureListViewModel @Inject constructor(
    private val getAreaPrefecturesUsecase: GetAreaPrefecturesUsecase
) : ViewModel() {

    private val _areaPrefectureList = MutableStateFlow<List<AreaPrefectureModel>>(emptyList())

    val areaPrefectureList: StateFlow<List<AreaPrefectureModel>> = _areaPrefectureList.asStateFlow()

    init {
        // The collection runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            getAreaPrefecturesUsecase.execute(Unit).collect {
                when (it) {
                    is Ok -> {
                        Timber.d("都道府県リストの取得に成功")
                        // StateFlow drops an emitted list that equals the current one, so
                        // collectors see no change for it.
                        _areaPrefectureList.emit(it.value)
                    }
                    is Err -> {
                        Timber.w("都道府県リストの取得に失敗しました。 " + it.error.message)
                    }
                }
            }
        }
    }
}
