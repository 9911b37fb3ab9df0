/*
 * Turns prefecture and city-code requests into lists for the location picker. Each request is
 * emitted on a query flow and mapped by flatMapLatest to its use case. An Ok value is published on
 * a StateFlow, while an Err is only logged and the last list stays. Market prices are never
 * requested directly; they are recomputed whenever the rental rate type or the city list changes.
 * uiEvent holds the latest screen event for the fragment.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaRailwayModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceCityModel
import com.calralix.myhome.rent.domain.models.ranking.AreaCityRankingModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.domain.usecases.area.GetAreaTownByCityCodesInteractor
import com.calralix.myhome.rent.domain.usecases.area.GetCityByPrefCodeInteractor
import com.calralix.myhome.rent.domain.usecases.area.GetRailwayByPrefCodeInteractor
import com.calralix.myhome.rent.domain.usecases.market_price.CitiesWithMarketPriceGetUsecase
import com.calralix.myhome.rent.domain.usecases.ranking.AreaCityRankingGetUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 路線・市区町村・履歴選択画面のViewModel
 */
@HiltViewModel
class LocationSegmentedViewModel @Inject constructor(
    private val getAreaTownByCityCodesInteractor: GetAreaTownByCityCodesInteractor,
    private val getCityByPrefCodeInteractor: GetCityByPrefCodeInteractor,
    private val getRailwayByPrefCodeInteractor: GetRailwayByPrefCodeInteractor,
    private val citiesWithMarketPriceGetUsecase: CitiesWithMarketPriceGetUsecase,
    private val cityRankingGetUsecase: AreaCityRankingGetUsecase,
) : ViewModel() {

    /**
     * The query flows have no replay, so only collectors active at emit time see a query; the
     * result flows keep the last successful list and start empty.
     */
    private val _cityQuery = MutableSharedFlow<String>()
    private val _areaCityList = MutableStateFlow<List<AreaCityModel>>(emptyList())
    val areaCityList = _areaCityList.asStateFlow()

    private val _railwayQuery = MutableSharedFlow<String>()
    private val _areaRailwayList = MutableStateFlow<List<AreaRailwayModel>>(emptyList())
    val areaRailwayList = _areaRailwayList.asStateFlow()

    private val _townQuery = MutableSharedFlow<List<String>>()
    private val _towns = MutableStateFlow<List<AreaTownModel>>(emptyList())
    val towns = _towns.asStateFlow()

    private val _cityRankingQuery = MutableSharedFlow<String>()
    private val _citiesRanking = MutableStateFlow<List<AreaCityRankingModel>>(emptyList())
    val citiesRanking = _citiesRanking.asStateFlow()

    // 家賃相場のタイプ
    private val _rentalRateType = MutableStateFlow<RecommendedRentalRateType>(RecommendedRentalRateType.ForLivingAlone())
    val rentalRateType = _rentalRateType.asStateFlow()

    private val _marketPriceCities = MutableStateFlow<List<MarketPriceCityModel>>(emptyList())
    val marketPriceCities = _marketPriceCities.asStateFlow()

    /**
     * Holds only the latest event and starts as Default, which the fragment reads as the dialog
     * being hidden.
     */
    private val _uiEvent = MutableStateFlow<LocationSegmentedUiEvent>(LocationSegmentedUiEvent.Default)
    val uiEvent = _uiEvent.asStateFlow()

    /**
     * Five pipelines are started once per view model. flatMapLatest drops a lookup still running
     * when a newer query arrives, so asking for prefecture A and then B before A finishes
     * publishes only B's result.
     */
    init {
        viewModelScope.launch {
            _cityQuery.flatMapLatest { getCityByPrefCodeInteractor.execute(it) }.collect {
                if (it is Ok) _areaCityList.emit(it.value)
                if (it is Err) Timber.e("市区町村の検索に失敗 ${it.error}")
            }
        }
        viewModelScope.launch {
            _railwayQuery.flatMapLatest { getRailwayByPrefCodeInteractor.execute(it) }.collect {
                if (it is Ok) _areaRailwayList.emit(it.value)
                if (it is Err) Timber.e("沿線の検索に失敗 ${it.error}")
            }
        }
        viewModelScope.launch {
            _townQuery.flatMapLatest { getAreaTownByCityCodesInteractor.execute(it) }.collect {
                if (it is Ok) _towns.emit(it.value)
                if (it is Err) Timber.e("町域の検索に失敗 ${it.error}")
            }
        }
        viewModelScope.launch {
            _cityRankingQuery.flatMapLatest { cityRankingGetUsecase.execute(it) }.collect {
                if (it is Ok) _citiesRanking.emit(it.value)
                if (it is Err) Timber.e("市区町村ランキングの取得に失敗 ${it.error}")
            }
        }
        // Both sources are StateFlows, so the first pair, the default type with an empty city
        // list, is looked up right away. distinctUntilChanged skips a pair equal to the last one,
        // for example the same rate type set again with the same cities.
        viewModelScope.launch {
            // 家賃相場のタイプまたは市区町村一覧が変わるたびに家賃相場を再取得する
            combine(_rentalRateType, _areaCityList) { type, cities -> Pair(type, cities) }
                .distinctUntilChanged()
                .flatMapLatest { citiesWithMarketPriceGetUsecase.execute(it) }
                .collect {
                    if (it is Ok) _marketPriceCities.emit(it.value)
                    if (it is Err) Timber.e("市区町村と家賃相場の紐づけに失敗 ${it.error}")
                }
        }
    }

    /**
     * Each request emits from a new coroutine, so the call returns at once.
     */
    fun getCityList(prefectureCode: String) {
        viewModelScope.launch { _cityQuery.emit(prefectureCode) }
    }

    fun getRailwayList(prefectureCode: String) {
        viewModelScope.launch { _railwayQuery.emit(prefectureCode) }
    }

    fun getCitiesRanking(prefectureCode: String) {
        viewModelScope.launch { _cityRankingQuery.emit(prefectureCode) }
    }

    /**
     * 市区町村の取得後、その町域を取得する
     */
    fun onCompleteCityQuery(cityCodes: List<String>) {
        // Town lookups start only from here, and callers pass the codes of the cities already
        // loaded.
        viewModelScope.launch { _townQuery.emit(cityCodes) }
    }

    /**
     * Setting a type equal to the current one emits nothing, because StateFlow skips equal values.
     */
    fun changeRentalRentType(type: RecommendedRentalRateType) {
        viewModelScope.launch { _rentalRateType.emit(type) }
    }

    fun sendUiEvent(event: LocationSegmentedUiEvent) {
        viewModelScope.launch { _uiEvent.emit(event) }
    }
}
