/*
 * Holds the feature-option list and the set of selected option names for an interactive search
 * screen, and saves the chosen condition. Two request flows are each consumed by a collector
 * started in init: a load request fills featureOptions, and a save request runs the save use case
 * and only logs its result. Selection is tracked by option name, not by option object.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.FeatureSearchOptionsLoadInteractor
import com.calralix.myhome.rent.domain.usecases.home_search_condition.FeatureSearchConditionSaveUsecase

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest

import timber.log.Timber

@HiltViewModel
class FeatureSearchInteractiveSearchViewModel @Inject constructor(
    private val featureSearchOptionsLoadInteractor: FeatureSearchOptionsLoadInteractor,
    private val featureSearchConditionSaveUsecase: FeatureSearchConditionSaveUsecase,
) : ViewModel() {

    /**
     * Has no replay, so an emit made before the collector in init subscribes is not delivered and
     * triggers no load.
     */
    private val _featureOptionsGetQuery: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val _featureOptions: MutableStateFlow<List<FeatureSearchOptionCategoryModel>> =
        MutableStateFlow(emptyList())
    val featureOptions: StateFlow<List<FeatureSearchOptionCategoryModel>> = _featureOptions
    private val _featureSaveQuery: MutableSharedFlow<FeatureSearchConditionModel> =
        MutableSharedFlow()
    private val _selectedFeatureOptionNames: MutableStateFlow<Set<String>> =
        MutableStateFlow(emptySet()) // 初期値は選択なし
    val selectedFeatureOptionNames: StateFlow<Set<String>> = _selectedFeatureOptionNames

    init {
        viewModelScope.launch {
            _featureSaveQuery
                .flatMapLatest {
                    featureSearchConditionSaveUsecase.execute(it)
                }
                .collect { result ->
                    result.onSuccess {
                        Timber.d("選択した条件の保存に成功")
                    }.onFailure {
                        Timber.e("選択した条件の保存に失敗 ${it.message}")
                    }
                }
        }

        viewModelScope.launch {
            _featureOptionsGetQuery
                .flatMapLatest {
                    featureSearchOptionsLoadInteractor.execute(it)
                }
                .collect { result ->
                    result.onSuccess {
                        Timber.d("選択状態更新に成功")
                        // Updated only on success; a failed load leaves the previous list in
                        // place, which is empty before the first success.
                        _featureOptions.emit(it)
                    }.onFailure {
                        Timber.e("選択状態更新に失敗 ${it.message}")
                    }
                }
        }
    }

    fun onViewCreated() {
        viewModelScope.launch {
            _featureOptionsGetQuery.emit(Unit)
        }
    }

    fun onChangeCondition(
        featureSearchConditionModel: FeatureSearchConditionModel,
        selectedOptions: Set<FeatureSearchOptionModel>,
    ) {
        // Options that share a name collapse into one entry, so two options both named "A" give
        // {"A"}.
        val selectedFeatureOptionNames: Set<String> = selectedOptions.map { it.name }.toSet()
        viewModelScope.launch {
            // In the same coroutine, the save request is emitted before the selected names are
            // updated.
            _featureSaveQuery.emit(featureSearchConditionModel)
            _selectedFeatureOptionNames.emit(selectedFeatureOptionNames)
        }
    }

    /**
     * Updates only the local selection and sends no save request; a StateFlow does not notify
     * collectors when the new set equals the current one.
     */
    fun setSelectedOptions(options: Set<FeatureSearchOptionModel>) {
        val optionNames = options.map { it.name }.toSet()
        viewModelScope.launch {
            _selectedFeatureOptionNames.emit(optionNames)
        }
    }
}
