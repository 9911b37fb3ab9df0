/*
 * Runs three separate request pipelines for the search-options screen: loading feature options,
 * converting screen options into a search condition, and converting a condition back into screen
 * options. Each public method only emits a request onto a private trigger flow. A coroutine
 * started in init collects that trigger, runs the matching usecase through flatMapLatest, and
 * publishes Ok results on an exposed flow, while Err results are only logged. The triggers have no
 * replay, so a request emitted while its collector is not subscribed is lost.
 */
package com.calralix.myhome.rent.scenes.search_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionConverterModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchOptionsConverterModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.domain.usecases.home_coordinate_search.FeatureSearchOptionsLoadUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionConverterUsecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchOptionsConverterUsecase
import com.calralix.myhome.rent.model.HomeSearchOptions
import com.calralix.myhome.rent.model.KodawariOption
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 *  SearchOptionsInitialViewModel:条件選択画面の初期化用ViewModel
 *                      abstractViewModelを継承しない
 *  このViewModelでは以下の機能を扱う
 *  - DBからのこだわり条件の読み出し
 *  - こだわり条件および建物種別(マンションかアパートか)をフロント側のオプションから
 *    バックエンドへのリクエスト用モデルへ変換
 *  - バックエンドへのリクエスト用モデルをフロント側のオプションへ変換
 */
@HiltViewModel
class SearchOptionsInitialViewModel @Inject constructor(
    private val featureSearchOptionsLoadUsecase: FeatureSearchOptionsLoadUsecase,
    private val homeSearchOptionsConverterUsecase: HomeSearchOptionsConverterUsecase,
    private val homeSearchConditionConverterUsecase: HomeSearchConditionConverterUsecase,
) : ViewModel() {

    /**
     * DBからのこだわり条件の読み出しを開始する関数 [getFeatureOptions] により発火
     */
    private val _featureOptionsGetQuery = MutableSharedFlow<Unit>()

    /**
     * 読み出したこだわり条件を格納するStateFlow.
     * コレクターはUIStateにこのFlowの値をFlowのまま入れること
     */
    private val _featureOptions = MutableStateFlow(emptyList<FeatureSearchOptionModel>())
    /**
     * Holds one flat list of the options from every loaded category. It starts empty, and as a
     * StateFlow it skips a new list that equals the current one.
     */
    val featureOptions = _featureOptions.asStateFlow()

    /**
     * フロント側のオプションから検索条件への変換を開始するQuery
     */
    private val _homeSearchOptionsConverterStartQuery =
        MutableSharedFlow<HomeSearchOptionsConverterModel>()

    /**
     * 検索条件を格納するSharedFlow.
     * コレクターはUIStateにこのFlowの値をFlowのまま入れること
     */
    private val _condition =
        MutableSharedFlow<HomeSearchConditionModel>()
    /**
     * Has no replay, so a subscriber that starts after a conversion finishes never sees that
     * condition. The emit in init suspends until the current subscribers take the value.
     */
    val condition = _condition.asSharedFlow()

    /**
     * 検索条件からフロント側のオプションへの変換を開始するQuery
     */
    private val _homeSearchConditionConverterStartQuery =
        MutableSharedFlow<HomeSearchConditionConverterModel>()

    /**
     * オプションを格納するSharedFlow.
     * コレクターはUIStateにこのFlowの値をFlowのまま入れること
     */
    private val _options =
        MutableSharedFlow<HomeSearchOptions>()
    /**
     * Follows the same no-replay rule as condition: only subscribers active when a reverse
     * conversion succeeds receive its options.
     */
    val options = _options.asSharedFlow()


    /**
     * All three collectors run in viewModelScope and are cancelled when the ViewModel is cleared.
     * Each collect never returns on its own, which is why every pipeline needs its own launch.
     */
    init {
        // viewModelScopeで起動
        // 初期データの読み込みを行うflatMapLatestを起動
        viewModelScope.launch {
            // データの読み込み開始
            _featureOptionsGetQuery.flatMapLatest {
                Timber.d("DBからのこだわり条件の読み出しを開始")
                // flatMapLatest cancels a load that is still running when getFeatureOptions fires
                // again, so only the latest request can update featureOptions.
                featureSearchOptionsLoadUsecase.execute(Unit)
            }.collect { result ->
                if (result is Ok) {
                    // The options of each category are joined in category order. For example,
                    // categories holding 3 and 2 options yield one list of 5.
                    val value = result.value
                    Timber.d("DBからのこだわり条件の読み出しに成功")
                    // _featureOptionsにDBから読み出したデータを詰める
                    _featureOptions.emit(value.map { featureSearchOptionCategoryModel ->
                        featureSearchOptionCategoryModel.options
                    }.flatten())
                }
                // A failure leaves featureOptions unchanged, so it keeps either the empty initial
                // list or the result of the last successful load.
                if (result is Err) {
                    Timber.e("DBからのこだわり条件の読み出しに失敗 ${result.error.message}")
                }
            }
        }
        // 検索条件の変換を待機
        viewModelScope.launch {
            _homeSearchOptionsConverterStartQuery
                .flatMapLatest {
                    Timber.d("検索条件の変換を開始")
                    // A newer conversion request cancels this one, so rapid changes publish only
                    // the condition for the most recent input.
                    homeSearchOptionsConverterUsecase.execute(it)
                }
                .collect { result ->
                    if (result is Ok) {
                        val value = result.value
                        Timber.d("検索条件の変換に成功")
                        _condition.emit(value)
                    }
                    // On failure nothing is emitted on condition, so collectors get no signal
                    // beyond this log.
                    if (result is Err) {
                        Timber.e("検索条件の変換に失敗 ${result.error.message}")
                    }
                }
        }
        // オプションへの変換を待機
        viewModelScope.launch {
            _homeSearchConditionConverterStartQuery
                .flatMapLatest {
                    Timber.d("検索条件の逆変換を開始")
                    // The same latest-wins rule applies here: a reverse conversion still in
                    // progress is cancelled by a new request.
                    homeSearchConditionConverterUsecase.execute(it)
                }
                .collect { result ->
                    if (result is Ok) {
                        val value = result.value
                        Timber.d("検索条件の逆変換に成功")
                        _options.emit(value)
                    }
                    if (result is Err) {
                        Timber.e("検索条件の逆変換に失敗 ${result.error.message}")
                    }
                }
        }
    }

    fun getFeatureOptions() {
        Timber.d("getFeatureOptions()")
        viewModelScope.launch {
            Timber.d("getFeatureOptions() in viewModelScope")
            // The Unit value carries no data and only starts a fresh load.
            _featureOptionsGetQuery.emit(Unit)
        }
    }

    /**
     * こだわり条件および建物種別(マンションかアパートか)を
     * フロント側のオプションからバックエンドへのリクエスト用モデルへ変換
     */
    fun convertOptionsToCondition(
        options: HomeSearchOptions,
        featureOptions: List<FeatureSearchOptionModel>
    ) {
        viewModelScope.launch {
            // A null prefecture stays null. Otherwise it is mapped with fromAreaPrefecture before
            // being bundled with the options and the feature list for the usecase.
            val prefecture = if (options.areaPrefecture == null) {
                null
            } else {
                AreaPrefectureModel.fromAreaPrefecture(
                    options.areaPrefecture
                )
            }
            _homeSearchOptionsConverterStartQuery.emit(
                HomeSearchOptionsConverterModel(
                    options = options,
                    prefecture = prefecture,
                    featureSearchOptions = featureOptions
                )
            )
        }
    }

    fun convertConditionToOptions(
        condition: HomeSearchConditionModel,
        prefecture: AreaPrefectureModel?,
        kodawariOptions: List<KodawariOption>
    ) {
        viewModelScope.launch {
            // kodawariOptions fills the featureSearchOptions field, so the reverse conversion
            // receives KodawariOption items instead of the FeatureSearchOptionModel list used by
            // convertOptionsToCondition.
            _homeSearchConditionConverterStartQuery.emit(
                HomeSearchConditionConverterModel(
                    condition = condition,
                    prefecture = prefecture,
                    featureSearchOptions = kodawariOptions
                )
            )
        }
    }
}
