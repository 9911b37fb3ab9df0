package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.StationsAndCitiesConditionModel

@Composable
fun LocationOptionsSelect(
  modifier: Modifier,
  initialLocationCondition: LocationConditionModel,
  currentLocationCondition: LocationConditionModel,
  checkedStationsAndCities: CheckedStationsAndCities,
  onChange: (LocationConditionModel) -> Unit,
  onClickAddStationAndCity: () -> Unit,
  onClickSearchCommute: () -> Unit
) {
  // Station and city cells key off the initial condition, so the full original list stays visible
  // while the user unchecks entries. The Navitime and commute flags below key off the current
  // condition instead.
  val isStationsAndCities = initialLocationCondition is LocationConditionModel.StationsAndCities
  val isNavitimeStations = currentLocationCondition is LocationConditionModel.NavitimeStations
  val isStationFromCommutingTime =
    currentLocationCondition is LocationConditionModel.StationFromCommutingTime

  Column(modifier = modifier) {
    SearchOptionsSubTitle(stringResource(id = R.string.title_area))

    Row(
      modifier = Modifier.clickable { onClickAddStationAndCity() },
      verticalAlignment = Alignment.CenterVertically
    ) {
      SearchOptionsCellOption(
        iconRes = if (!isStationsAndCities && !isNavitimeStations) {
          R.drawable.ic_baseline_check_circle_inactive
        } else {
          R.drawable.ic_baseline_check_circle_active_focused
        },
        title = stringResource(id = R.string.category_location)
      )
      Spacer(modifier = Modifier.weight(1f))
      Image(
        painter = painterResource(
          id = if (!isStationsAndCities && !isNavitimeStations) {
            R.drawable.ic_chevron_right_black
          } else {
            R.drawable.ic_add_black
          }
        ),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        contentScale = ContentScale.Fit
      )
      Spacer(modifier = Modifier.width(12.dp))
    }

    if (isStationsAndCities) {
      StationAndCityCells(
        initialLocationCondition as LocationConditionModel.StationsAndCities,
        checkedStationsAndCities
      ) { checkedLocation ->
        val stations =
          (initialLocationCondition as LocationConditionModel.StationsAndCities).stationsAndCities.stations
        // No cast is needed here because the cast just above smart-casts the parameter.
        val cities = initialLocationCondition.stationsAndCities.cities
        // Keep only the checked stations, and cities that are checked themselves
        // or that still have at least one checked town
        onChange(
          LocationConditionModel.StationsAndCities(
            StationsAndCitiesConditionModel(
              stations.filter { checkedLocation.checkedStationCodes.contains(it.stationCode) },
              cities.mapNotNull { city ->
                if (city.towns.isEmpty()) {
                  if (checkedLocation.checkedCityCodes.contains(city.cityCode)) city else null
                } else {
                  val towns = city.towns.filter { checkedLocation.checkedTownCodes.contains(it.townCode) }
                  if (towns.isNotEmpty()) city.copy(towns = towns) else null
                }
              }
            )
          )
        )
      }
    }

    if (isNavitimeStations) {
      NavitimeStationCells(currentLocationCondition as LocationConditionModel.NavitimeStations)
    }

    if (initialLocationCondition is LocationConditionModel.Prefecture) {
      // Keyed on checkedPrefecture, so the local flag is recomputed whenever that value differs at
      // recomposition.
      var checked by remember(checkedStationsAndCities.checkedPrefecture) {
        mutableStateOf(
          checkedStationsAndCities.checkedPrefecture == initialLocationCondition.prefecture.prefectureCode
        )
      }
      PrefectureCheckCell(
        prefecture = initialLocationCondition,
        checked = checked,
        onClick = {
          if (checked) {
            // Unchecking clears the shared prefecture code and reports LocationConditionModel.None
            // rather than an empty prefecture.
            checkedStationsAndCities.checkedPrefecture = ""
            // The local flag is set as well, since the remembered value is only recomputed when
            // the key changes.
            checked = false
            onChange(LocationConditionModel.None)
          } else {
            checkedStationsAndCities.checkedPrefecture = it.prefectureCode
            checked = true
            onChange(LocationConditionModel.Prefecture(it))
          }
        }
      )
    }

    Row(
      modifier = Modifier.clickable { onClickSearchCommute() },
      verticalAlignment = Alignment.CenterVertically
    ) {
      SearchOptionsCellOption(
        iconRes = if (isStationFromCommutingTime) {
          R.drawable.ic_baseline_check_circle_active_focused
        } else {
          R.drawable.ic_baseline_check_circle_inactive
        },
        title = stringResource(id = R.string.category_location_commute_time)
      )
      Spacer(modifier = Modifier.weight(1f))
      Image(
        painter = painterResource(
          id = if (isStationFromCommutingTime) {
            R.drawable.ic_add_black
          } else {
            R.drawable.ic_chevron_right_black
          }
        ),
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        contentScale = ContentScale.Fit
      )
      Spacer(modifier = Modifier.width(12.dp))
    }

    if (isStationFromCommutingTime) {
      StationFromCommutingTimeCells(
        currentLocationCondition as LocationConditionModel.StationFromCommutingTime
      )
    }
  }
  // The divider is outside the Column, so it is placed by the caller's layout and ignores
  // modifier.
  Divider(thickness = 1.dp)
}
