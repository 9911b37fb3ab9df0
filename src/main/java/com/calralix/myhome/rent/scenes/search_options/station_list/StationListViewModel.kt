/*
 * Loads the stations of a railway line, the market rent for those stations and a station ranking,
 * and exposes each as a StateFlow for the screen. Each public method only emits into a flow inside
 * viewModelScope. The collectors started in init turn those emissions into use case calls and
 * write Ok results into the matching state. The station list feeds the market price query, so a
 * new or cleared station list, or a rent type change, causes a new market price request. Errors
 * are only logged, and the last successful list stays in place.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceStationModel
import com.calralix.myhome.rent.domain.models.ranking.AreaStationRankingModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.domain.usecases.area.GetStationsByLineCodeUsecase
import com.calralix.myhome.rent.domain.usecases.market_price.StationsWithMarketPriceGetUsecase
import com.calralix.myhome.rent.domain.usecases.ranking.AreaStationRankingGetUsecase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class StationListViewModel @Inject constructor(
    private val getStationsByLineCodeUsecase: GetStationsByLineCodeUsecase,
    private val stationsWithMarketPriceGetUsecase: StationsWithMarketPriceGetUsecase,
    private val stationRankingGetUsecase: AreaStationRankingGetUsecase
) :
    ViewModel() {
    /**
     * This flow has no replay, so a line code emitted while the collector in init is not
     * subscribed is dropped rather than queued.
     */
    private val lineCodeForGetStations = MutableSharedFlow<String>()
    private val _areaStations = MutableStateFlow<List<AreaStationModel>>(emptyList())
    val areaStations = _areaStations.asStateFlow()

    // 「すべて」が選択されているかを示す
    private val _checkedAll = MutableStateFlow(false)
    val checkedAll = _checkedAll.asStateFlow()

    /**
     * These are one-off events with no replay, so an event sent while nothing collects uiEvent is
     * lost.
     */
    private val _uiEvent = MutableSharedFlow<StationListUiEvent>()
    val uiEvent = _uiEvent.asSharedFlow()

    // 家賃相場のタイプ
    private val _rentalRateType = MutableStateFlow<RecommendedRentalRateType>(RecommendedRentalRateType.ForLivingAlone())
    val rentalRateType = _rentalRateType.asStateFlow()

    // 家賃相場の取得
    private val _marketPriceStations = MutableStateFlow<List<MarketPriceStationModel>>(emptyList())
    /**
     * This holds the last successful market price result. It starts empty and is only replaced on
     * Ok.
     */
    val marketPriceStations = _marketPriceStations
        .asStateFlow()

    // 家賃相場のタイプまたは駅一覧が変わるたびに家賃相場を再取得する
    private val _getStationsWithMarketPriceQuery: SharedFlow<Pair<RecommendedRentalRateType, List<AreaStationModel>>> =
            combine(
                _rentalRateType,
                _areaStations
            ) { rentalRateType, stations -> Pair(rentalRateType, stations) }
                    .distinctUntilChanged()
                    .shareIn(viewModelScope, SharingStarted.Eagerly)

    // 駅ランキングの取得
    private val _stationRankingGetQuery = MutableSharedFlow<String>()
    /**
     * This is filled by the ranking collector in init. An Err leaves the earlier ranking
     * untouched.
     */
    private val _stationsRanking = MutableStateFlow<List<AreaStationRankingModel>>(emptyList())
    val stationsRanking = _stationsRanking
        .asStateFlow()

    /**
     * These collectors read flows declared above. Property initializers and init run in source
     * order, so moving those declarations below this block would leave them uninitialized here.
     */
    init {
        viewModelScope.launch {
            // flatMapLatest cancels the flow for the previous line code when a new one arrives, so
            // only the latest line's result is collected.
            lineCodeForGetStations
                    .flatMapLatest { getStationsByLineCodeUsecase.execute(it) }
                    .collect {
                        // On Err the previous station list stays, so the market price query is not
                        // triggered again.
                        if (it is Ok) {
                            Timber.d("駅一覧の取得に成功")
                            _areaStations.emit(it.value)
                        }
                        if(it is Err){
                            val err = it.error
                            Timber.w("駅一覧の取得に失敗しました。 ${err.message}")
                            // The error is reported through the logger.
                            Timber.e(IllegalStateException(err), "駅一覧の取得に失敗しました。")
                        }
                    }
        }

        viewModelScope.launch {
            // Both sources are StateFlows with initial values, so combine emits at once. The first
            // request is (ForLivingAlone, empty list), sent before any line is loaded.
            // distinctUntilChanged drops a pair equal to the one before it.
            _getStationsWithMarketPriceQuery
                    .flatMapLatest { stationsWithMarketPriceGetUsecase.execute(it) }
                    .collect {
                        if(it is Ok) {
                            Timber.d("駅一覧と家賃相場の紐づけに成功")
                            _marketPriceStations.emit(it.value)
                        }
                        if(it is Err) {
                            Timber.w("駅一覧と家賃相場の紐づけに失敗しました。 ${it.error.message}")
                        }
                    }
        }

        viewModelScope.launch {
            _stationRankingGetQuery
                    .flatMapLatest { stationRankingGetUsecase.execute(it) }
                    .collect {
                        if(it is Ok) {
                            Timber.d("駅ランキングの取得に成功")
                            _stationsRanking.emit(it.value)
                        }
                        if(it is Err) {
                            Timber.e("駅ランキングの取得に失敗 ${it.error.message}")
                        }
                    }
        }
    }

    /**
     * This only triggers the load. The result arrives later through areaStations.
     */
    fun getStationListByLineCode(lineCode: String) {
        viewModelScope.launch {
            lineCodeForGetStations.emit(lineCode)
        }
    }

    /**
     * This only stores the flag, and nothing in this class reads it.
     */
    fun onCheckedAll(checkedAll: Boolean) {
        viewModelScope.launch {
            _checkedAll.emit(checkedAll)
        }
    }

    fun sendUiEvent(event: StationListUiEvent) {
        viewModelScope.launch {
            _uiEvent.emit(event)
        }
    }

    /**
     * Emitting a value equal to the current one does not refetch, because StateFlow skips equal
     * values.
     */
    fun changeRentalRentType(type: RecommendedRentalRateType) {
        viewModelScope.launch {
            _rentalRateType.emit(type)
        }
    }

    /**
     * This uses its own query flow, separate from the station list, so a ranking can load without
     * loading stations.
     */
    fun getStationsRanking(lineCode: String) {
        viewModelScope.launch {
            _stationRankingGetQuery.emit(lineCode)
        }
    }

    /**
     * An emptied list also flows into the market price query, which then requests prices for an
     * empty list, unless the list was already empty.
     */
    fun clearStations() {
        viewModelScope.launch {
            _areaStations.emit(emptyList())
        }
    }
}
