/*
 * Adapts StationListViewModel for Compose: its composable getters turn the view model's flows into
 * current values, while the checked-station state lives here in a set of station codes. Call
 * setStations with the current list first, because getAllStationCodes, getCheckedStations and both
 * check handlers all work against that list. Checking one station or all of them keeps the view
 * model's checked-all flag in step with whether every station is checked. The remaining methods
 * pass loading, ranking, rental-rate and UI-event requests straight to the view model.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceStationModel
import com.calralix.myhome.rent.domain.models.ranking.AreaStationRankingModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType

class StationListState(private val viewModel: StationListViewModel) {
    val areaStations: List<AreaStationModel>
        @Composable get() = viewModel.areaStations.collectAsState().value
    val stationsRanking: List<AreaStationRankingModel>
        @Composable get() = viewModel.stationsRanking.collectAsState().value
    val checkedAll: Boolean
        /**
         * checkedAll and uiEvent give an initial value, so the UI starts unchecked and on Default
         * before the flow emits anything.
         */
        @Composable get() = viewModel.checkedAll.collectAsState(initial = false).value
    val marketPriceStations: List<MarketPriceStationModel>
        @Composable get() = viewModel.marketPriceStations.collectAsState().value
    val uiEvent: StationListUiEvent
        @Composable get() = viewModel.uiEvent.collectAsState(initial = StationListUiEvent.Default).value
    val rentalRateType: RecommendedRentalRateType
        @Composable get() = viewModel.rentalRateType.collectAsState().value
    /**
     * A set, so a code added twice is stored only once.
     */
    private val checkedStationCodes = mutableSetOf<String>()
    private var stations = listOf<AreaStationModel>()


    fun getStationListByLineCode(lineCode: String) {
        viewModel.getStationListByLineCode(lineCode = lineCode)
    }

    fun setCheckedStations(stationCodes: List<String>) {
        // Adds to the codes already checked and does not clear them first.
        checkedStationCodes.addAll(stationCodes)
    }


    fun setStations(areaStations: List<AreaStationModel>) {
        stations = areaStations
    }

    fun getAllStationCodes(): List<String> {
        return stations.map {
            it.stationCode
        }
    }

    fun getCheckedStations(): List<AreaStationModel> {
        return stations.filter { checkedStationCodes.contains(it.stationCode) }
    }

    fun onCheckStation(stationCode: String) {
        // Recorded before the toggle, so that unchecking one of 3 checked stations (3 to 2) still
        // clears the checked-all flag; without it, only reaching the full count would update the
        // view model.
        val isCheckedAllBefore = checkedStationCodes.size == stations.size
        if (checkedStationCodes.contains(stationCode)) {
            checkedStationCodes.remove(stationCode)
        } else {
            // otherwise add to the checked stations
            checkedStationCodes.add(stationCode)
        }

        // When checked other stations then AllCheckedStations will be updated
        if (checkedStationCodes.size == stations.size) {
            // Make Checked the "All"
            viewModel.onCheckedAll(true)
        } else if (isCheckedAllBefore) {
            viewModel.onCheckedAll(false)
        }
    }

    fun onCheckAll(checked: Boolean) {
        // Cleared first, so checking all leaves exactly the current stations' codes and unchecking
        // leaves none.
        checkedStationCodes.clear()
        if (checked) { //Select All
            stations.forEach {
                checkedStationCodes.add(it.stationCode)
            }
            viewModel.onCheckedAll(true)
        } else {
            viewModel.onCheckedAll(false)
        }

    }

    fun showScreen() {
        viewModel.sendUiEvent(StationListUiEvent.Default)
    }

    fun showSettingRentalRateDialog() {
        viewModel.sendUiEvent(StationListUiEvent.ShowSettingRentalRateDialog)
    }

    fun changeRentalRentTypeById(id: Int) {
        // Turns the numeric id into a rate type before passing it on.
        viewModel.changeRentalRentType(RecommendedRentalRateType.getRentalRateTypeById(id))
    }

    fun getStationsRanking(lineCode: String) {
        viewModel.getStationsRanking(lineCode)
    }

    fun clearStations() {
        viewModel.clearStations()
    }
}
