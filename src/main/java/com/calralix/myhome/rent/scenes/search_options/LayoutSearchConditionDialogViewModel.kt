/*
 * Holds a dialog's layout choice and a full home search condition in state flows, and recounts
 * matching homes whenever the condition changes. updateLayout merges a layout into the current
 * condition, while updateCondition replaces the whole condition; both then republish the layout.
 * Count results flow into resultSize, and failures are only logged.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import com.calralix.myhome.rent.domain.usecases.home_search.HomeWithTotalCountSearchUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LayoutSearchConditionDialogViewModel @Inject constructor(
    private val homeWithTotalCountSearchUsecase: HomeWithTotalCountSearchUsecase,
) : ViewModel() {
    private val _layout = MutableStateFlow(LayoutSearchConditionModel(mutableSetOf()))
    val layout: StateFlow<LayoutSearchConditionModel> = _layout.asStateFlow()
    private val _homeSearchCondition =
        MutableStateFlow(HomeSearchConditionModel(LocationConditionModel.None))
    /**
     * Stays 0 until the first successful count, and keeps its last value after a failure.
     */
    private val _resultSize = MutableStateFlow(0)
    val resultSize: StateFlow<Int> = _resultSize.asStateFlow()

    fun updateLayout(layout: LayoutSearchConditionModel) {
        viewModelScope.launch {
            // update applies the copy against the latest condition, keeping the other fields.
            _homeSearchCondition.update { oldModel -> oldModel.copy(layoutSearchCondition = layout) }
            _layout.emit(layout)
        }
    }

    fun updateCondition(condition: HomeSearchConditionModel) {
        viewModelScope.launch {
            // StateFlow drops values equal to the current one, so re-sending an equal condition
            // starts no new count.
            _homeSearchCondition.emit(condition)
            _layout.emit(condition.layoutSearchCondition)
        }
    }

    init {
        // Re-run the total count search each time the search condition changes
        viewModelScope.launch {
            // flatMapLatest cancels the count for an older condition once a newer one arrives, so
            // a stale total cannot overwrite a newer one.
            _homeSearchCondition.flatMapLatest { condition ->
                Timber.d("名寄せ物件の取得を開始 query is ${condition.queryItems}")
                homeWithTotalCountSearchUsecase.execute(HomeSearchParameter(condition.queryItems))
            }.collect { result ->
                result.onSuccess { data ->
                    Timber.d("名寄せ物件の取得に成功 resultSize is ${data.first}")
                    // The first component of the successful result is taken as the total.
                    _resultSize.emit(data.first)
                }
                result.onFailure { error ->
                    Timber.e("名寄せ物件の取得に失敗 :${error.message}")
                }
            }
        }
    }
}
