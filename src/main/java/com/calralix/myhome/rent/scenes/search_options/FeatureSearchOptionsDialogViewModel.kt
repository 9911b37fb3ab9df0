/*
 * Backs a dialog for picking feature search conditions by loading the selectable option categories
 * on request and keeping a live count of homes that match the current search condition. Two
 * coroutines started in init collect internal flows: reload signals go to the option-load use
 * case, and condition changes go to the count search. The UI reads featureOptions, feature and
 * resultSize. updateCondition seeds the whole condition, and updateFeature then replaces only its
 * feature part, with each change triggering a new count.
 */
package com.calralix.myhome.rent.scenes.search_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.FeatureSearchOptionsLoadUsecase
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import com.calralix.myhome.rent.domain.usecases.home_search.HomeWithTotalCountSearchUsecase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import timber.log.Timber

@HiltViewModel
class FeatureSearchOptionsDialogViewModel @Inject constructor(
    private val homeWithTotalCountSearchUsecase: HomeWithTotalCountSearchUsecase,
    private val featureSearchOptionsLoadUsecase: FeatureSearchOptionsLoadUsecase,
) : ViewModel() {

    /**
     * Carries no data; each emitted Unit only signals that the options should be reloaded.
     */
    private val _featureOptionsGetQuery: MutableSharedFlow<Unit> = MutableSharedFlow()
    private val _featureOptions: MutableStateFlow<List<FeatureSearchOptionCategoryModel>> = MutableStateFlow(listOf())
    val featureOptions: StateFlow<List<FeatureSearchOptionCategoryModel>> = _featureOptions
    /**
     * Mirrors the feature part of _homeSearchCondition for display, and both update methods write
     * the two together.
     */
    private val _feature: MutableStateFlow<FeatureSearchConditionModel> = MutableStateFlow(FeatureSearchConditionModel.new())
    val feature: StateFlow<FeatureSearchConditionModel> = _feature.asStateFlow()
    /**
     * Starts with no location condition, and a StateFlow gives its current value to a new
     * collector, so the count search in init runs once on this initial condition before any
     * updateCondition call.
     */
    private val _homeSearchCondition: MutableStateFlow<HomeSearchConditionModel> = MutableStateFlow(HomeSearchConditionModel(LocationConditionModel.None))
    private val _resultSize: MutableStateFlow<Int> = MutableStateFlow(0)
    val resultSize: StateFlow<Int> = _resultSize.asStateFlow()
    init {
        // Each query restarts the option load; only the latest request is collected
        viewModelScope.launch {
            _featureOptionsGetQuery.transformLatest {
                Timber.d("こだわり条件の取得を開始")
                emitAll(featureSearchOptionsLoadUsecase.execute(Unit))
            }.collect {
                // A failure is only logged, so featureOptions keeps its last successful list,
                // which is empty until the first success.
                if (it is Ok) {
                    val options = it.value
                    Timber.d("こだわり条件の取得に成功")
                    _featureOptions.emit(options)
                }
                if (it is Err) {
                    Timber.e("こだわり条件の取得に失敗 ${it.error.message}")
                }
            }
        }

        // Re-counts matching homes whenever the search condition changes
        viewModelScope.launch {
            // transformLatest cancels a count still in progress when a newer condition arrives, so
            // an older search cannot overwrite resultSize.
            _homeSearchCondition.transformLatest {
                Timber.d("名寄せ物件の取得を開始 query is ${it.queryItems}")
                emitAll(homeWithTotalCountSearchUsecase.execute(HomeSearchParameter(it.queryItems)))
            }.collect {
                if (it is Ok) {
                    val result = it.value
                    Timber.d("名寄せ物件の取得に成功 resultSize is ${result.first}")
                    // The first component of the search result is published as the count.
                    _resultSize.emit(result.first)
                }
                if (it is Err) {
                    Timber.e("名寄せ物件の取得に失敗 :${it.error.message}")
                }
            }
        }
    }

    fun getFeatureOptions() {
        viewModelScope.launch {
            _featureOptionsGetQuery.emit(Unit)
        }
    }
    fun updateCondition(condition: HomeSearchConditionModel) {
        viewModelScope.launch {
            // The StateFlow drops a condition equal to its current one, so resending the same
            // condition does not start another count.
            _homeSearchCondition.emit(condition)
            _feature.emit(condition.featureSearchCondition)
        }
    }

    fun updateFeature(feature: FeatureSearchConditionModel){
        viewModelScope.launch {
            // copy keeps the location and the rest of the condition and swaps only the feature
            // part, which then triggers a recount.
            _homeSearchCondition.update {
                it.copy(featureSearchCondition = feature)
            }
            _feature.emit(feature)
        }
    }
}
