/*
 * Holds the state of a rental-home search-options screen and keeps a live result count for the
 * current filter. Every change to the search condition goes into one condition flow and is
 * mirrored into the display state as labels. A change can be a whole condition from
 * updateCondition or a single field from updateLocation, updateCost and the other update methods.
 * A collector started in init runs the total-count search use case for each new condition,
 * cancelling any search still running for an older one, and publishes the count or raises a
 * network-unavailable event. The selected prefecture is kept apart from the condition and is read
 * only by updateLocation, to decide how an empty station or city selection is stored.
 */
package com.calralix.myhome.rent.scenes.search_options

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import com.calralix.myhome.rent.domain.usecases.home_search.HomeWithTotalCountSearchUsecase
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 検索条件指定画面のViewModel
 */
@HiltViewModel
class SearchOptionsViewModel @Inject constructor(
    private val homeWithTotalCountSearchUsecase: HomeWithTotalCountSearchUsecase,
) : ViewModel() {

    /**
     * Replays the most recent event to each new collector, so a screen that subscribes after an
     * event was sent still receives it; dropping the oldest on overflow means emit never suspends.
     */
    private val _uiEvent = MutableSharedFlow<SearchOptionsUiEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val uiEvent = _uiEvent.asSharedFlow()

    // UIに対して保持する状態
    private val _uiState: MutableStateFlow<SearchOptionsUiState> = MutableStateFlow(
        SearchOptionsUiState(
            checkedStationsAndCities = CheckedStationsAndCities(),
            checkedCost = CheckedCost(),
            checkedLayouts = listOf(),
            checkedOccupationArea = "こだわらない",
            checkedBuildingAge = "こだわらない",
            checkedStructures = listOf(),
            checkedAccessFromStation = CheckedAccessFromStation(),
            checkedFeatures = listOf(),
        )
    )
    /**
     * Display-ready snapshot of the condition: each filter is reduced to its labels, with the
     * fixed "no preference" text where nothing is chosen.
     */
    val uiState = _uiState.asStateFlow()

    // 検索条件
    private val _homeSearchCondition = MutableStateFlow(
        HomeSearchConditionModel(
            locationCondition = LocationConditionModel.None
        )
    )
    /**
     * Single source for the search: every value written here, including this initial
     * empty-location condition, starts a new count search in init. StateFlow skips a value equal
     * to the current one, so writing an unchanged condition starts no search.
     */
    val homeSearchCondition: StateFlow<HomeSearchConditionModel> = _homeSearchCondition.asStateFlow()

    // 物件検索APIの結果のtotalCount
    private val _resultSize = MutableStateFlow(0)
    /**
     * Starts at 0 and keeps its last value when a search fails.
     */
    val resultSize = _resultSize.asStateFlow()

    // 選択された都道府県モデル
    private val _prefecture = MutableStateFlow<AreaPrefectureModel?>(null)
    /**
     * Read only by updateLocation; it never enters the condition by itself.
     */
    val prefecture = _prefecture.asStateFlow()

    init {
        // The collection lives in viewModelScope, so it runs from construction until the ViewModel
        // is cleared.
        viewModelScope.launch {
            // flatMapLatest cancels the search flow of the previous condition as soon as a newer
            // one arrives, so a slow search for an older condition cannot overwrite the count of a
            // newer one.
            _homeSearchCondition
                .flatMapLatest { condition ->
                    Timber.d("名寄せ物件の取得を開始 query is ${condition.queryItems}")
                    homeWithTotalCountSearchUsecase.execute(HomeSearchParameter(condition.queryItems))
                }
                .collect { result ->
                    if (result is Ok) {
                        // The first element of the success value carries the total count.
                        val totalCount = result.value.first
                        Timber.d("名寄せ物件の取得に成功 resultSize is $totalCount")
                        _resultSize.emit(totalCount)
                    }
                    if (result is Err) {
                        Timber.e("名寄せ物件の取得に失敗 :${result.error.message}")
                        // Only connection errors reach the UI; any other error is just logged, and
                        // the previous count stays shown.
                        if (result.error is HomeSearchError.ConnectionError) {
                            _uiEvent.emit(SearchOptionsUiEvent.ShowNetworkUnavailableDialog)
                        }
                    }
                }
        }
    }

    /**
     * UIからの操作によって発生したイベント
     */
    fun sendUiEvent(uiEvent: SearchOptionsUiEvent) {
        // Goes through the same replayed flow as the network dialog event, so UI events and search
        // failures share one stream.
        viewModelScope.launch {
            _uiEvent.emit(uiEvent)
        }
    }

    /**
     * 都道府県が選択された時
     */
    fun setPrefecture(prefecture: AreaPrefectureModel?) {
        viewModelScope.launch {
            // Stored inside a coroutine; updateLocation uses whatever value is held when it runs.
            _prefecture.emit(prefecture)
        }
    }

    /**
     * 検索条件が更新された時
     */
    fun updateCondition(
        isTablet: Boolean = false,
        condition: HomeSearchConditionModel,
    ) {
        // Computed before the coroutine from the incoming location. A prefecture keeps only its
        // code, and a station-and-city location keeps all three code lists. None, or any other
        // location kind, leaves nothing checked.
        val cities = when (val location = condition.locationCondition) {
            is LocationConditionModel.None -> CheckedStationsAndCities()
            is LocationConditionModel.Prefecture -> CheckedStationsAndCities(
                checkedPrefecture = location.prefecture.prefectureCode
            )
            is LocationConditionModel.StationsAndCities -> CheckedStationsAndCities(
                checkedStationCodes = location.stationCodes,
                checkedCityCodes = location.cityCodes,
                checkedTownCodes = location.townCodes,
            )
            // Commute and route-map locations show their own cells, with nothing checked.
            else -> CheckedStationsAndCities()
        }
        viewModelScope.launch {
            // Writing the whole condition restarts the count search for it.
            _homeSearchCondition.emit(condition)

            // Missing bounds show the fixed "no lower limit" and "no upper limit" texts, the same
            // fallbacks updateCost uses.
            val cost = CheckedCost(
                min = condition.costSearchCondition.min?.label ?: "下限なし",
                max = condition.costSearchCondition.max?.label ?: "上限なし",
                isIncludeMaintenanceFee = condition.costSearchCondition.isIncludeMaintenanceFee,
                isDepositNone = condition.costSearchCondition.isDepositNone,
                isRewardNone = condition.costSearchCondition.isRewardNone,
            )
            // Labels keep the order of the options list.
            val layouts = condition.layoutSearchCondition.options.map { it.label }
            val occupationArea =
                condition.occupationAreaSearchCondition.option?.label ?: "こだわらない"
            val buildingAge = condition.buildingAgeSearchCondition.option?.label ?: "こだわらない"
            val buildingStructures =
                condition.buildingStructureSearchCondition.options.map { it.label }
            val accessFromStation = CheckedAccessFromStation(
                option = condition.accessFromStationSearchCondition.option?.label ?: "こだわらない",
                isIncludeBusBoardingTime = condition.accessFromStationSearchCondition.isIncludeBusBoardingTime
            )
            // Features are shown by each option's name, not by a label as the other multi-choice
            // filters are.
            val features = condition.featureSearchCondition.options.map { it.name }
            // A fresh state replaces the old one, so fields not passed here, such as
            // balloonDisplayState, fall back to the constructor's defaults instead of keeping
            // values set earlier. The arguments are positional and must follow the constructor's
            // parameter order.
            _uiState.emit(
                SearchOptionsUiState(
                    isTablet,
                    cities,
                    cost,
                    layouts,
                    occupationArea,
                    buildingAge,
                    buildingStructures,
                    accessFromStation,
                    features
                )
            )
        }
    }

    /**
     * 所在地が更新された時
     */
    fun updateLocation(location: LocationConditionModel) {
        // Unlike the other updaters, this changes both flows synchronously before returning.
        // Location kinds other than the three handled are ignored.
        when (location) {
            is LocationConditionModel.Prefecture -> {
                // Replacing only the location keeps every other filter and restarts the count
                // search.
                _homeSearchCondition.update { it.copy(locationCondition = location) }
                _uiState.update {
                    it.copy(checkedStationsAndCities = CheckedStationsAndCities(location.prefecture.prefectureCode))
                }
            }
            is LocationConditionModel.StationsAndCities -> {
                val stationCodes = location.stationCodes
                val cityCodes = location.cityCodes
                val townCodes = location.townCodes
                _homeSearchCondition.update {
                    it.copy(
                        locationCondition =
                        if (stationCodes.isEmpty() && cityCodes.isEmpty() && townCodes.isEmpty()) {
                            // An empty selection is not stored as an empty StationsAndCities. With
                            // a prefecture selected it becomes a prefecture-wide search; for
                            // example, clearing every station in prefecture P yields
                            // Prefecture(P). With no prefecture selected it becomes None.
                            _prefecture.value?.let { prefecture ->
                                LocationConditionModel.Prefecture(prefecture)
                            }
                                ?: LocationConditionModel.None
                        } else location
                    )
                }
                // The checked cells take the three lists as given, with an empty prefecture code
                // when no prefecture is selected, even when the condition fell back above.
                _uiState.update {
                    it.copy(
                        checkedStationsAndCities = CheckedStationsAndCities(
                            checkedPrefecture = _prefecture.value?.prefectureCode ?: "",
                            checkedStationCodes = stationCodes,
                            checkedCityCodes = cityCodes,
                            checkedTownCodes = townCodes
                        )
                    )
                }
            }
            is LocationConditionModel.None -> {
                // Clearing the location is applied only while a prefecture is selected; otherwise
                // the call leaves both the condition and the checked cells unchanged.
                if (_prefecture.value != null) {
                    _homeSearchCondition.update { it.copy(locationCondition = location) }
                    _uiState.update {
                        it.copy(checkedStationsAndCities = CheckedStationsAndCities())
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * 賃料・費用が更新された時
     */
    fun updateCost(cost: CostSearchConditionModel) {
        viewModelScope.launch {
            // Each field updater replaces only its own part of the condition and the matching
            // display field. The condition write alone is enough to restart the count search.
            _homeSearchCondition.update { it.copy(costSearchCondition = cost) }
            _uiState.update {
                it.copy(
                    checkedCost = CheckedCost(
                        min = cost.min?.label ?: "下限なし",
                        max = cost.max?.label ?: "上限なし",
                        isIncludeMaintenanceFee = cost.isIncludeMaintenanceFee,
                        isDepositNone = cost.isDepositNone,
                        isRewardNone = cost.isRewardNone,
                    )
                )
            }
        }
    }

    /**
     * 間取りが更新された時
     */
    fun updateLayout(layout: LayoutSearchConditionModel) {
        viewModelScope.launch {
            _homeSearchCondition.update { it.copy(layoutSearchCondition = layout) }
            _uiState.update {
                it.copy(checkedLayouts = layout.options.map { l -> l.label })
            }
        }
    }

    /**
     * 占有面積が更新された時
     */
    fun updateOccupationArea(occupationArea: OccupationAreaSearchConditionModel) {
        // A null option means no limit and is shown with the "no preference" label.
        viewModelScope.launch {
            _homeSearchCondition.update { it.copy(occupationAreaSearchCondition = occupationArea) }
            _uiState.update {
                it.copy(
                    checkedOccupationArea = occupationArea.option?.label ?: "こだわらない"
                )
            }
        }
    }

    /**
     * 築年数が更新された時
     */
    fun updateBuildingAge(buildingAge: BuildingAgeSearchConditionModel) {
        viewModelScope.launch {
            _homeSearchCondition.update { it.copy(buildingAgeSearchCondition = buildingAge) }
            _uiState.update {
                it.copy(
                    checkedBuildingAge = buildingAge.option?.label ?: "こだわらない"
                )
            }
        }
    }

    /**
     * 構造・種別が更新された時
     */
    fun updateBuildingStructure(structure: BuildingStructureSearchConditionModel) {
        viewModelScope.launch {
            _homeSearchCondition.update { it.copy(buildingStructureSearchCondition = structure) }
            _uiState.update {
                it.copy(checkedStructures = structure.options.map { s -> s.label })
            }
        }
    }

    /**
     * 駅からの時間が更新された時
     */
    fun updateAccessFromStation(accessFromStation: AccessFromStationSearchConditionModel) {
        // The bus boarding flag is copied as is, next to the option label.
        viewModelScope.launch {
            _homeSearchCondition.update { it.copy(accessFromStationSearchCondition = accessFromStation) }
            _uiState.update {
                it.copy(
                    checkedAccessFromStation = CheckedAccessFromStation(
                        option = accessFromStation.option?.label ?: "こだわらない",
                        isIncludeBusBoardingTime = accessFromStation.isIncludeBusBoardingTime
                    )
                )
            }
        }
    }

    /**
     * 特徴が更新された時
     */
    fun updateFeature(feature: FeatureSearchConditionModel) {
        viewModelScope.launch {
            _homeSearchCondition.update { it.copy(featureSearchCondition = feature) }
            _uiState.update {
                // Options are mapped in list order, so the checked features follow the order of
                // the model's options.
                it.copy(checkedFeatures = feature.options.map { f -> f.name })
            }
        }
    }

    /**
     * 吹き出しの表示状態
     */
    fun changeBalloonDisplayState(state: SearchOptionsBalloonDisplayState) {
        // Touches only the balloon state, which a later updateCondition call resets to its
        // default.
        viewModelScope.launch {
            _uiState.update { it.copy(balloonDisplayState = state) }
        }
    }
}
