/*
 * Invoking this no-argument function object passes the full areaStations list, together with the
 * stations StationListState currently reports as checked, to reflectCheckedStates. This lets it be
 * handed over as a plain callback.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list

import com.calralix.myhome.rent.domain.models.area.AreaStationModel

private class StationListReflectCheckedStates(
    private val reflectCheckedStates: (List<AreaStationModel>, List<AreaStationModel>) -> Unit,
    private val areaStations: List<AreaStationModel>,
    private val stationListState: StationListState,
) : () -> Unit {
    override fun invoke() {
        reflectCheckedStates(
            areaStations,
            stationListState.getCheckedStations(),
        )
    }
}
