/*
 * Holds the state of the station map search screen and passes screen requests to four use cases,
 * each through its own pipeline. A fetch or tap method emits a query model onto a private shared
 * flow with no replay. A collector started in init maps that query with transformLatest to the use
 * case's result flow. It then splits each result into Ok and Err and publishes it to a public
 * state or shared flow. The four pipelines share no state, so each request type runs and cancels
 * on its own.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationFindFromIdQueryModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationGetQueryModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationMapPointModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel
import com.calralix.myhome.rent.domain.models.navitime.TappedNavitimeStationFindQueryModel
import com.calralix.myhome.rent.domain.usecases.area.GetStationsByStationCodeError
import com.calralix.myhome.rent.domain.usecases.area.GetStationsByStationCodeUsecase
import com.calralix.myhome.rent.domain.usecases.navitime.NavitimeStationFindFromIdUsecase
import com.calralix.myhome.rent.domain.usecases.navitime.NavitimeStationGetUsecase
import com.calralix.myhome.rent.domain.usecases.navitime.NavitimeStationsError
import com.calralix.myhome.rent.domain.usecases.navitime.TappedNavitimeStationFindUsecase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class SearchStationMapViewModel @Inject constructor(
    private val navitimeStationGetUsecase: NavitimeStationGetUsecase,
    private val navitimeStationFindFromIdUsecase: NavitimeStationFindFromIdUsecase,
    private val tappedNavitimeStationFindUsecase: TappedNavitimeStationFindUsecase,
    private val getStationsByStationCodeUsecase: GetStationsByStationCodeUsecase,
) : ViewModel() {

  // ------------------| NAVITIME駅の取得 |------------------
  private val _navitimeStationGetQuery = MutableSharedFlow<NavitimeStationGetQueryModel>(replay = 0)

  /**
   * Starts as null, so a screen can tell "not loaded yet" apart from an empty station list; as a
   * StateFlow it keeps the latest value and skips an emit equal to the current one.
   */
  private val _navitimeStations = MutableStateFlow<List<NavitimeStationModel>?>(null)
  val navitimeStations: StateFlow<List<NavitimeStationModel>?> = _navitimeStations

  /**
   * No replay, so an error reaches only collectors subscribed when it is emitted and is not
   * re-delivered after the screen resubscribes.
   */
  private val _navitimeStationGetError = MutableSharedFlow<NavitimeStationsError>(replay = 0)
  val navitimeStationGetError: SharedFlow<NavitimeStationsError> = _navitimeStationGetError
  // --------------------------------------------------------

  // ----------------------| NAVITIME路線 |---------------------
  private val _navitimeStationFindFromIdQuery =
      MutableSharedFlow<NavitimeStationFindFromIdQueryModel>(
          replay = 0,
      )

  /**
   * Starts empty, and a failed lookup also resets it to empty, so the map shows no points both
   * before the first result and after an error.
   */
  private val _navitimeMapPoints = MutableStateFlow<List<NavitimeStationMapPointModel>>(listOf())
  val navitimeMapPoints: StateFlow<List<NavitimeStationMapPointModel>> = _navitimeMapPoints
  // --------------------------------------------------------

  // ----------------------|地図点がタップされた時| ---------------------
  private val _tappedNavitimeStationFindQuery =
      MutableSharedFlow<TappedNavitimeStationFindQueryModel>(
          replay = 0,
      )

  /**
   * Null here means the tap lookup failed; with no replay, a tap result goes only to collectors
   * active at that moment.
   */
  private val _tappedNavitimeMapPoints = MutableSharedFlow<NavitimeStationMapPointModel?>()
  val tappedNavitimeMapPoints: SharedFlow<NavitimeStationMapPointModel?> = _tappedNavitimeMapPoints
  // --------------------------------------------------------

  // ------------------| エリア駅の取得 |------------------
  private val _areaStationsGetQuery = MutableSharedFlow<List<String>>(replay = 0)

  /**
   * A shared flow, not a state flow, so an identical station list emitted twice is delivered
   * twice, and no value is kept for later subscribers.
   */
  private val _areaStations = MutableSharedFlow<List<AreaStationModel>>()
  val areaStations: SharedFlow<List<AreaStationModel>> = _areaStations

  private val _areaStationsGetError = MutableSharedFlow<GetStationsByStationCodeError>(replay = 0)
  val areaStationsGetError: SharedFlow<GetStationsByStationCodeError> = _areaStationsGetError
  // --------------------------------------------------------

  init {
    // transformLatest cancels the use case flow of an earlier query when a newer one arrives. For
    // example, if queries A and then B are emitted before A's flow completes, only B's results
    // reach the collector.
    viewModelScope.launch {
      _navitimeStationGetQuery
          .transformLatest { emitAll(navitimeStationGetUsecase.execute(it)) }
          .collect { result ->
            if (result is Ok) {
              Timber.d("NAVITIME駅リストの取得に成功")
              _navitimeStations.emit(result.value)
            }
            // Ok and Err are checked separately, and each result is exactly one of them, so
            // exactly one branch runs per result.
            if (result is Err) {
              val error = result.error
              Timber.e("NAVITIME駅リストの取得に失敗")
              _navitimeStationGetError.emit(error)
            }
          }
    }
    viewModelScope.launch {
      _areaStationsGetQuery
          .transformLatest { emitAll(getStationsByStationCodeUsecase.execute(it)) }
          .collect { result ->
            if (result is Ok) {
              Timber.d("DBからの駅取得に成功")
              _areaStations.emit(result.value)
            }
            if (result is Err) {
              val error = result.error
              Timber.e("DBからの駅取得に失敗")
              _areaStationsGetError.emit(error)
            }
          }
    }
    // This pipeline logs errors but does not publish them; an Err clears the map points instead.
    viewModelScope.launch {
      _navitimeStationFindFromIdQuery
          .transformLatest { emitAll(navitimeStationFindFromIdUsecase.execute(it)) }
          .collect { result ->
            if (result is Ok) {
              Timber.d("NAVITIME路線図リストの取得に成功")
              _navitimeMapPoints.emit(result.value)
            }
            if (result is Err) {
              val error = result.error
              Timber.e("NAVITIME路線図リストの取得に失敗")
              // The error value is read but not forwarded; the emitted empty list is the only
              // signal of failure.
              _navitimeMapPoints.emit(listOf())
            }
          }
    }
    // Each tap result, success or failure, produces exactly one emission on
    // tappedNavitimeMapPoints, so a collector can treat every emission as the answer to a tap.
    viewModelScope.launch {
      _tappedNavitimeStationFindQuery
          .transformLatest { emitAll(tappedNavitimeStationFindUsecase.execute(it)) }
          .collect { result ->
            if (result is Ok) {
              Timber.d("タップされたNAVITIME駅の取得に成功")
              _tappedNavitimeMapPoints.emit(result.value)
            }
            if (result is Err) {
              val error = result.error
              Timber.e("タップされたNAVITIME駅の取得に失敗")
              // A failed lookup emits null, so the screen can clear any selected point.
              _tappedNavitimeMapPoints.emit(null)
            }
          }
    }
  }

  /**
   * The emit is launched on viewModelScope so a non-suspending caller can trigger it; the query is
   * handed to the collector started in init.
   */
  fun fetchNavitimeStations(query: NavitimeStationGetQueryModel) {
    viewModelScope.launch { _navitimeStationGetQuery.emit(query) }
  }

  fun fetchAreaStations(stationCodes: List<String>) {
    viewModelScope.launch { _areaStationsGetQuery.emit(stationCodes) }
  }
  /**
   * Wraps the prefecture and ids into a query model; results arrive on navitimeMapPoints.
   */
  fun fetchNavitimeRailways(prefecture: String, navitimeIds: List<String>) {
    viewModelScope.launch {
      _navitimeStationFindFromIdQuery.emit(
          NavitimeStationFindFromIdQueryModel(
              prefecture,
              navitimeIds,
          ),
      )
    }
  }

  /**
   * The tap coordinates are passed through unchanged with the prefecture; matching them to a
   * station is left to the use case, and the answer arrives on tappedNavitimeMapPoints.
   */
  fun onTappedNavitimeStation(prefecture: String, tapX: Int, tapY: Int) {
    viewModelScope.launch {
      _tappedNavitimeStationFindQuery.emit(
          TappedNavitimeStationFindQueryModel(
              prefecture,
              tapX,
              tapY,
          ),
      )
    }
  }
}
