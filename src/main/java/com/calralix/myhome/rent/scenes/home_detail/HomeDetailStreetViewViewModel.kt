/*
 * This view model turns a home stored in saved state into street view data for the detail screen.
 * Calling setHomeInfo writes the home to SavedStateHandle, whose state flow feeds the collector
 * started in init. Nothing is fetched while that value is null. For each home, the home-area and
 * station-area use case flows are combined, and each pair of results becomes one StreetViewInfo,
 * with failures replaced by null or an empty list. The screen reads the result through
 * streetViewInfo.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.street_view.AroundHomeStreetViewInfo
import com.calralix.myhome.rent.domain.models.street_view.AroundStationStreetViewInfo
import com.calralix.myhome.rent.domain.models.street_view.StreetViewInfo
import com.calralix.myhome.rent.domain.usecases.street_view_info.HomeStreetViewInfoGetUsecase
import com.calralix.myhome.rent.domain.usecases.street_view_info.StationStreetViewInfoGetUsecase
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

@HiltViewModel
class HomeDetailStreetViewViewModel @Inject constructor(
    private val homeStreetViewInfoGetUsecase: HomeStreetViewInfoGetUsecase,
    private val stationStreetViewInfoGetUsecase: StationStreetViewInfoGetUsecase,
    private val savedStateHandle: SavedStateHandle
) :
    ViewModel() {
    companion object {
        private const val key_HomeInfo = "HomeInfo"
    }

    /**
     * Starts from a default StreetViewInfo, so observers have a value before any fetch finishes.
     */
    private val _streetViewInfo = MutableStateFlow(StreetViewInfo())
    val streetViewInfo: StateFlow<StreetViewInfo> =
        _streetViewInfo
    /**
     * Read from SavedStateHandle under key_HomeInfo, so it is null until setHomeInfo stores a home
     * or saved state restores one.
     */
    private val homeInfo: StateFlow<HomeInfo?> =
        savedStateHandle.getStateFlow(
            key = key_HomeInfo, initialValue = null
        )

    // 物件情報が設定されたら、物件周辺と駅周辺のストリートビュー情報を取得して反映する
    init {
        viewModelScope.launch {
            homeInfo.filterNotNull().collect {
                val homeStreetViewInfoResultFlow =
                    homeStreetViewInfoGetUsecase.execute(it)
                val aroundStationResultFlow =
                    stationStreetViewInfoGetUsecase.execute(it.timeToStation)
                // combine emits only after both flows have emitted once, then on each new value
                // from either, pairing it with the other's latest result.
                combine(
                    homeStreetViewInfoResultFlow,
                    aroundStationResultFlow
                ) { homeResult, aroundResult -> Pair(homeResult, aroundResult) }.collect {
                    // A failed home lookup is logged and becomes null, so station results can
                    // still be shown.
                    val homeStreetViewInfoResult: AroundHomeStreetViewInfo? = when (val item =
                        it.first) {
                        is Ok -> item.value
                        is Err -> {
                            Timber.d("物件周辺情報のストリートビューの情報の取得に失敗")
                            null
                        }
                    }
                    // A failed station lookup is logged and becomes an empty list.
                    val aroundStationResult: List<AroundStationStreetViewInfo> = when (val item =
                        it.second) {
                        is Ok -> item.value
                        is Err -> {
                            Timber.d("駅周辺情報のストリートビューの情報の取得に失敗")
                            listOf()
                        }
                    }
                    _streetViewInfo.emit(
                        StreetViewInfo(
                            homeStreetViewInfoResult,
                            aroundStationResult
                        )
                    )
                }
            }
        }
    }

    /**
     * 受け取るホーム情報を設置する。
     */
    fun setHomeInfo(homeInfo: HomeInfo) {
        // This write updates the homeInfo flow, which starts the fetch in init.
        savedStateHandle.set(key = key_HomeInfo, value = homeInfo)
    }
}
