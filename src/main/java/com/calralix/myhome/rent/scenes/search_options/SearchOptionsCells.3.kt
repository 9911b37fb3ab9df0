package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel

@Composable
fun StationAndCityCells(
    location: LocationConditionModel.StationsAndCities,
    checkedStationAndCities: CheckedStationsAndCities,
    onCheck: (CheckedStationsAndCities) -> Unit
) {
    location.stationsAndCities.stations.forEach { station: AreaStationModel ->
        val checked = checkedStationAndCities.checkedStationCodes.contains(station.stationCode)
        // Keys include the current selection and checked state, so the cached lambda is rebuilt
        // whenever either changes; a stale capture would send back an older selection and undo
        // other toggles.
        val onClick = remember(checkedStationAndCities, checked, station, onCheck) {
            // 選択したステーションのチェック状態を切り替える
            { _: String ->
                val changedCheckedStationCodes =
                    checkedStationAndCities.checkedStationCodes.toMutableList()
                    // The add runs only when the code is absent, so this toggle never creates a
                    // duplicate; remove drops only the first match.
                    if (checked) {
                        changedCheckedStationCodes.remove(station.stationCode)
                    } else {
                        changedCheckedStationCodes.add(station.stationCode)
                    }
                // A new copy is passed up instead of changing the given selection; only station
                // codes differ, and city and town codes carry over unchanged.
                onCheck(
                    checkedStationAndCities.copy(
                        checkedStationCodes = changedCheckedStationCodes.toList()
                    )
                )
            }
        }
        StationsAndCitiesCheckCell(
            station.stationName,
            station.lineName,
            station.stationCode,
            R.drawable.ic_directions_railway_black,
            checked,
            onClick
        )
    }
    // A city with towns shows one cell per town instead, so its own city code is never toggled
    // here.
    location.stationsAndCities.cities.forEach { city: AreaCityModel ->
        if (city.towns.isEmpty()) {
            // 町が存在しなければ市のセルを表示する
            val checked = checkedStationAndCities.checkedCityCodes.contains(city.cityCode)
            // The String argument is ignored; the toggle always uses the captured city code.
            val onClick = remember<(String) -> Unit>(checkedStationAndCities, checked, city, onCheck) {
                // 選択した市エリアのチェック状態を切り替える
                {
                    val changedCheckedCityCodes =
                        checkedStationAndCities.checkedCityCodes.toMutableList()
                        if (checked) {
                            changedCheckedCityCodes.remove(city.cityCode)
                        } else {
                            changedCheckedCityCodes.add(city.cityCode)
                        }
                    onCheck(
                        checkedStationAndCities.copy(
                            checkedCityCodes = changedCheckedCityCodes.toList()
                        )
                    )
                }
            }
            StationsAndCitiesCheckCell(
                city.cityName,
                city.prefectureName,
                city.cityCode,
                R.drawable.category_append_place,
                checked,
                onClick
            )
        } else {
            // 町が存在すれば町のセルを表示する
            city.towns.forEach { town: AreaTownModel ->
                val checked = checkedStationAndCities.checkedTownCodes.contains(town.townCode)
                val onClick = remember<(String) -> Unit>(checkedStationAndCities, checked, town, onCheck) {
                    {
                        val changedCheckedTownCodes =
                            checkedStationAndCities.checkedTownCodes.toMutableList()
                            if (checked) {
                                changedCheckedTownCodes.remove(town.townCode)
                            } else {
                                changedCheckedTownCodes.add(town.townCode)
                            }
                        onCheck(
                            checkedStationAndCities.copy(
                                checkedTownCodes = changedCheckedTownCodes.toList()
                            )
                        )
                    }
                }
                // The label joins the city and town names with no separator.
                StationsAndCitiesCheckCell(
                    town.cityName + town.townName,
                    city.prefectureName,
                    town.townCode,
                    R.drawable.category_append_place,
                    checked,
                    onClick
                )
            }
        }
    }
}
