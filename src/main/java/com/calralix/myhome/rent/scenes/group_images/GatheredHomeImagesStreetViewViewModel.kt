/*
 * Turns the HomeInfo held in saved state into one StreetViewInfo for the screen. setHomeInfo
 * writes the HomeInfo under key_HomeInfo, and the collector started in init reacts to each
 * non-null value by running the home and station street-view use cases. Their two result flows are
 * combined, and each pair produces a fresh StreetViewInfo. A failed home lookup becomes null and a
 * failed station lookup becomes an empty list. streetViewInfo holds a default StreetViewInfo until
 * the first pair arrives.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.models.street_view.StreetViewInfo
import com.calralix.myhome.rent.domain.usecases.street_view_info.HomeStreetViewInfoGetUsecase
import com.calralix.myhome.rent.domain.usecases.street_view_info.StationStreetViewInfoGetUsecase
import com.calralix.myhome.rent.model.HomeInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@HiltViewModel
class GatheredHomeImagesStreetViewViewModel @Inject constructor(
    private val homeStreetViewInfoGetUsecase: HomeStreetViewInfoGetUsecase,
    private val stationStreetViewInfoGetUsecase: StationStreetViewInfoGetUsecase,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {
    companion object {
        private const val key_HomeInfo = "HomeInfo"
    }

    private val _streetViewInfo = MutableStateFlow(StreetViewInfo())
    val streetViewInfo: StateFlow<StreetViewInfo> = _streetViewInfo
    private val homeInfo = savedStateHandle.getStateFlow<HomeInfo?>(key_HomeInfo, null)

    init {
        viewModelScope.launch {
            // The inner collect below suspends this one, so a HomeInfo set later is handled only
            // after both street-view flows of the current one have completed.
            homeInfo.filterNotNull().collect { homeInfo ->
                val homeStreetInfo = homeStreetViewInfoGetUsecase.execute(homeInfo)
                val stationStreetInfo =
                    stationStreetViewInfoGetUsecase.execute(homeInfo.timeToStation)
                // combine waits until each flow has emitted at least once, then emits the latest
                // pair whenever either flow emits, so a slow flow holds back the first update.
                homeStreetInfo.combine(stationStreetInfo) { homeResult, stationResult ->
                    homeResult to stationResult
                }.collect { (homeResult, stationResult) ->
                    val aroundHomeInfo = when (homeResult) {
                        is Ok -> homeResult.value
                        is Err -> {
                            homeResult.error
                            null
                        }
                    }
                    val aroundStationInfo = when (stationResult) {
                        is Ok -> stationResult.value
                        is Err -> {
                            stationResult.error
                            emptyList()
                        }
                    }
                    _streetViewInfo.emit(
                        StreetViewInfo(
                            aroundHomeStreetViewInfo = aroundHomeInfo,
                            aroundStationStreetViewInfoList = aroundStationInfo
                        )
                    )
                }
            }
        }
    }

    /**
     * Writing the key feeds the getStateFlow read in init; storing a HomeInfo equal to the current
     * one emits nothing, because StateFlow drops equal values.
     */
    fun setHomeInfo(homeInfo: HomeInfo) {
        savedStateHandle[key_HomeInfo] = homeInfo
    }
}
