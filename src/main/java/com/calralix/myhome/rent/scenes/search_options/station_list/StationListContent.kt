/*
 * Fills a lazy column with one row per entry in areaStations, keyed by stationCode. The first row
 * also holds a select-all control. Each row shows its station with the matching market price and
 * ranking, and a checkbox whose state is read from the shared SnapshotStateList of checked codes.
 * Every toggle updates both StationListState and that list, then sends an analytics event through
 * treasureData. The last row ends with bottom spacing.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceStationModel
import com.calralix.myhome.rent.domain.models.ranking.AreaStationRankingModel
import com.calralix.myhome.rent.util.TreasureDataUtil

private class StationListContent(
    private val areaStations: List<AreaStationModel>,
    private val checkedAll: Boolean,
    private val marketPriceStations: List<MarketPriceStationModel>,
    private val checkedStationCodes: SnapshotStateList<String>,
    private val stationsRanking: List<AreaStationRankingModel>,
    private val onClickStreetView: (
        address: String,
        latitude: Double,
        longitude: Double,
    ) -> Unit,
    private val stationListState: StationListState,
    private val treasureData: TreasureDataUtil,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Compose requires unique keys, so a repeated stationCode in areaStations fails at
        // runtime. An empty list produces no rows and no select-all control.
        lazyColumn.items(
            count = areaStations.size,
            key = {
                areaStations[it].stationCode
            },
        ) { index ->
            val areaStation = areaStations[index]

            // Select All Item
            if (index == 0) {
                // The select-all control sits inside the index-0 item, so it scrolls with the
                // first station and shares that station's key.
                AllStationsOfPrefecture(
                    modifier = Modifier.widthIn(min = 20.dp),
                    checkedAll = checkedAll
                ) { isCheckedAll ->
                    if (isCheckedAll) {
                        // isCheckedAll is the state before the tap, so a previously checked
                        // control clears every selection.
                        checkedStationCodes.clear()
                    } else {
                        // Clearing before refilling keeps codes from being added twice.
                        checkedStationCodes.clear()
                        stationListState.getAllStationCodes().forEach {
                            checkedStationCodes.add(it)
                        }
                    }

                    // The new select-all value is the inverse of the old one, so it stays in step
                    // with the list rebuilt above.
                    stationListState.onCheckAll(
                        !isCheckedAll
                    )

                    // The event carries the line name of the first station, because that is the
                    // row holding the control.
                    treasureData.sendTDEventNew(
                        87L,
                        "action",
                        "\u5834\u6240\u9078\u629e",
                        "\u3059\u3079\u3066\u306e\u99c5\u3092\u9078\u629e",
                        areaStation.lineName,
                        "\u99c5\u9078\u629e\u753b\u9762",
                        null,
                        null,
                        null
                    )
                }
            }

            // Reading the snapshot list during composition makes this row recompose whenever the
            // checked codes change.
            val isChecked = checkedStationCodes.contains(areaStation.stationCode)

            // Each lookup scans its whole list. A missing market price gives null, and a station
            // with no available ranking entry gets rank -1.
            Station(
                modifier = Modifier.widthIn(min = 20.dp),
                station = areaStation,
                marketPrice = marketPriceStations.firstOrNull { it.stationCode == areaStation.stationCode },
                checked = isChecked,
                rank = stationsRanking.firstOrNull { it.stationCode == areaStation.stationCode && it.available == true }?.ranking
                    ?: -1,
                onChecked = { station ->
                    stationListState.onCheckStation(station.stationCode)

                    checkedStationCodes.contains(areaStation.stationCode).let {
                        // it is the checked state before the toggle, so a checked code is removed
                        // and an unchecked one is added.
                        if (it) {
                            checkedStationCodes.remove(areaStation.stationCode)
                        } else {
                            checkedStationCodes.add(areaStation.stationCode)
                        }

                        // For example, unchecking a station named X produces "uncheck_X".
                        val eventData = "${if (it) "uncheck" else "check"}_${station.stationName}"


                        treasureData.sendTDEventNew(
                            86L,
                            "action",
                            "\u5834\u6240\u9078\u629e",
                            "\u99c5\u9078\u629e",
                            eventData,
                            "\u99c5\u9078\u629e\u753b\u9762",
                            null,
                            null,
                            null
                        )
                    }


                },
                onClickStreetView = onClickStreetView,
            )

            // Bottom height on the final line
            if (index == areaStations.size - 1) {
                // Only the final row gets the 72dp spacer; with 10 stations, that is index 9.
                Spacer(Modifier.height(72.dp))
            }
        }
    }
}
