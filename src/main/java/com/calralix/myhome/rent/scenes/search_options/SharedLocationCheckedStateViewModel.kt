/*
 * Holds the user's location picks (stations, cities, towns within cities and stations chosen per
 * map area) in plain mutable collections keyed by code, so screens that get this view model from
 * the same ViewModelStore share one selection. Towns live twice: the flat checkedTownValues set is
 * the source, and checkedTowns holds per-city (city, town) pairs rebuilt from it by addCheckedTown
 * and removeCheckedTown. addCheckedTownValues updates only the set. None of the collections are
 * observable, so callers must read them again after changes.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.navitime.NavitimeStationModel

class SharedLocationCheckedStateViewModel : ViewModel() {

    companion object {
        /**
         * Each call builds a new factory, but ViewModelProvider returns the instance already held
         * in the store, so passing the singleton store yields one shared instance.
         */
        fun get(viewModelStore: ViewModelStore): SharedLocationCheckedStateViewModel {
            return ViewModelProvider(viewModelStore, SharedLocationCheckedStateViewModelFactory()).get(
                SharedLocationCheckedStateViewModel::class.java
            )
        }
    }

    val checkedStations = mutableMapOf<String, AreaStationModel>()
    val checkedCities = mutableMapOf<String, AreaCityModel>()

    val townsByCityCode = mutableMapOf<String, List<AreaTownModel>>()
    val checkedTownValues = mutableSetOf<AreaTownModel>()
    val checkedTowns = mutableMapOf<String, List<Pair<AreaCityModel, AreaTownModel>>>()

    val checkedNavitimeStations = mutableMapOf<String, List<NavitimeStationModel>>()

    // 一度プルダウンで選択したことがある
    val historyCities = mutableMapOf<String, AreaCityModel>()

    //region stations
    fun addCheckedStation(station: AreaStationModel) {
        // Keyed by station code, so re-adding a station replaces its earlier model instead of
        // duplicating it.
        checkedStations[station.stationCode] = station
    }

    fun removeCheckedStation(stationCode: String) {
        checkedStations.remove(stationCode)
    }

    fun removeAllStations() {
        checkedStations.clear()
    }

    fun isExistStation(stationCode: String): Boolean {
        return checkedStations.containsKey(stationCode)
    }
    //endregion

    //region cities, towns
    fun addCheckedCity(city: AreaCityModel) {
        checkedCities[city.cityCode] = city
    }

    fun removeCheckedCity(cityCode: String) {
        checkedCities.remove(cityCode)
    }

    fun removeAllCities() {
        checkedCities.clear()
    }

    fun isExistCity(cityCode: String): Boolean {
        return checkedCities.containsKey(cityCode)
    }

    fun addTownsByCityCode(townsByCityMap: Map<String, List<AreaTownModel>>) {
        townsByCityCode.putAll(townsByCityMap)
    }

    fun addCheckedTown(city: AreaCityModel, town: AreaTownModel) {
        checkedTownValues.add(town)
        // Rebuilds the city's whole pair list from the set, each pair using this call's city;
        // adding towns A then B of one city gives [(city, A), (city, B)].
        checkedTowns[town.cityCode] = checkedTownValues.filter { it.cityCode == town.cityCode }.map { Pair(city, it) }
    }

    fun removeCheckedTown(city: AreaCityModel, town: AreaTownModel) {
        checkedTownValues.remove(town)
        if (checkedTownValues.any { it.cityCode == city.cityCode }) {
            checkedTowns[town.cityCode] = checkedTownValues.filter { it.cityCode == town.cityCode }.map { Pair(city, it) }
        } else {
            checkedTowns.remove(town.cityCode)
        }
    }

    fun removeAllTowns() {
        checkedTownValues.clear()
        checkedTowns.clear()
    }

    fun addCheckedTownValues(town: AreaTownModel) {
        checkedTownValues.add(town)
    }

    fun removeCheckedTownValues(town: AreaTownModel) {
        checkedTownValues.remove(town)
        // When no remaining town has the removed town's code, the city selection and its pairs are
        // dropped as well.
        if (!checkedTownValues.any { it.townCode == town.townCode }) {
            checkedCities.remove(town.cityCode)
            checkedTowns.remove(town.cityCode)
        }
    }

    fun removeAllTownsByCityCode(cityCode: String) {
        checkedTownValues.removeAll { it.cityCode == cityCode }
        checkedTowns.remove(cityCode)
    }

    fun checkExistTownByCityCode(cityCode: String): Boolean {
        if (checkedTowns.containsKey(cityCode)) return true
        // Also checks the flat set, since towns added through addCheckedTownValues never reach
        // checkedTowns.
        if (checkedTownValues.map { it.cityCode }.contains(cityCode)) return true
        return false
    }

    fun isExistTownValue(townCode: String): Boolean {
        return checkedTownValues.any { it.townCode == townCode }
    }

    fun getTownSizeByCityCode(cityCode: String): Int {
        // Falls back to 1, not 0, when the city has no pair list.
        return checkedTowns[cityCode]?.size ?: 1
    }
    //endregion

    //region map
    fun addNavitimeStations(area: String?, stations: List<NavitimeStationModel>?) {
        // A null or empty area or station list leaves the map unchanged rather than clearing that
        // area.
        if (area.isNullOrEmpty()) return
        if (stations.isNullOrEmpty()) return
        checkedNavitimeStations[area] = stations
    }

    fun removeAllNavitimeStations() {
        checkedNavitimeStations.clear()
    }
    //endregion

    fun addHistoryCity(city: AreaCityModel) {
        // Stores only when no city is kept for the code or the kept one has null or empty towns,
        // so a recorded city with towns is not replaced.
        val size = historyCities[city.cityCode]?.towns?.size ?: 0
        if (size == 0) historyCities[city.cityCode] = city
    }

    fun isLocationInLocationSegmentEmpty(): Boolean {
        // Checked navitime stations are not part of this test.
        return checkedStations.isEmpty() && (historyCities.isEmpty() && checkedCities.isEmpty()) && checkedTownValues.isEmpty()
    }

    class SharedLocationCheckedStateViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SharedLocationCheckedStateViewModel() as T
        }
    }
}
