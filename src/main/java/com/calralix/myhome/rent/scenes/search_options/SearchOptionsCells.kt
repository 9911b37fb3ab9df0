/*
 * Renders the sections of a rental search options screen: cost, location, access from a station,
 * layout with floor area and building age, building structure, and features. Each composable gets
 * the current selection as plain strings or checked sets, together with a condition model, and
 * reports every edit through a callback, so the caller owns and feeds back all state. Spinners
 * report only a position. That position is mapped to a title from a string array and then to an
 * option model by index or by label, so the lists and the array resources must stay in the same
 * order. The cost and structure sections change the condition object they were given and send back
 * that same instance, while the access, area, age and location sections build new models. The only
 * local state is the remembered prefecture check flag.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.QueryType
import com.calralix.myhome.rent.domain.models.home_search_condition.cost.RentSearchOptionModel
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.StationsAndCitiesConditionModel
import com.calralix.myhome.rent.domain.models.AreaTownModel
import com.calralix.myhome.rent.domain.models.area.AreaCityModel
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.scenes.theme.locationSelectCheckedColor
import com.calralix.myhome.rent.scenes.theme.locationSelectUncheckedColor
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.TimeFromStationSearchOptionModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchOptionModel
import com.calralix.myhome.rent.scenes.components.clickableNoRipple
import androidx.compose.ui.res.colorResource
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchOptionModel

// Cost-option block of the search options screen: the minimum and maximum price spinners,
// the option rows and the checkboxes for fees, deposit and key money.
@Composable
fun CostOptionsSelect(
    modifier: Modifier,
    currentCost: CheckedCost,
    currentCondition: CostSearchConditionModel,
    minTitles: List<String> = stringArrayResource(R.array.array_money_min_title).toList(),
    minValues: List<String> = stringArrayResource(R.array.array_money_min_value).toList(),
    maxTitles: List<String> = stringArrayResource(R.array.array_money_max_title).toList(),
    maxValues: List<String> = stringArrayResource(R.array.array_money_max_value).toList(),
    onChange: (CostSearchConditionModel) -> Unit,
) {
    // Index of the title matching the current value, or null when none matches
    val minSelected = minTitles.mapIndexed { index, title -> Pair(index, title) }
        .firstOrNull { it.second == currentCost.min }?.first
    // Matching works the same way as for the minimum. With max titles [X, Y, Z] and
    // currentCost.max equal to Y, this gives 1, and only the first equal title counts if titles
    // repeat.
    val maxSelected = maxTitles.mapIndexed { index, title -> Pair(index, title) }
        .firstOrNull { it.second == currentCost.max }?.first
    // The divider for this section is drawn after this Column, not inside it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchOptionsSubTitle(stringResource(id = R.string.title_money))
        SearchOptionsCellOption(
            modifier = Modifier,
            iconId = R.drawable.category_rent,
            text = stringResource(R.string.category_money_rent_low)
        )
        // Arrangement.End pushes the spinner to the trailing edge under its label row.
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The spinner shows array_money_min_title, but the selected position indexes minTitles
            // and minValues. Callers that override those defaults must supply lists in the same
            // order and at least as long as that resource.
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                textArrayResId = R.array.array_money_min_title,
                currentPosition = minSelected ?: 0,
                onItemSelected = { _, _, position, _ ->
                    if (position == 0) {
                        // Position 0 clears the lower bound by passing null instead of building an
                        // option model.
                        currentCondition.updateMin(null)
                    } else {
                        // The ID is the position padded to two digits: 3 becomes "03", 12 stays
                        // "12", and 123 stays "123", because padStart never truncates.
                        val min = RentSearchOptionModel(
                            id = RentSearchOptionModel.ID(
                                position.toString().padStart(2, '0')
                            ),
                            label = minTitles[position],
                            query = minValues[position],
                            type = QueryType.MIN
                        )
                        // After the update, onChange receives the same currentCondition instance,
                        // not a new model.
                        currentCondition.updateMin(min)
                    }
                    onChange(currentCondition)
                },
                onNothingSelected = { }
            )
        }
        SearchOptionsCellOption(
            modifier = Modifier,
            text = stringResource(R.string.category_money_rent_up)
        )
        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                textArrayResId = R.array.array_money_max_title,
                currentPosition = maxSelected ?: 0,
                onItemSelected = { _, _, position, _ ->
                    if (position == 0) {
                        // This works the same as the minimum spinner: the first entry clears the
                        // upper bound.
                        currentCondition.updateMax(null)
                    } else {
                        // The label and query come from maxTitles and maxValues at the same
                        // position, so both lists must line up with array_money_max_title.
                        val max = RentSearchOptionModel(
                            id = RentSearchOptionModel.ID(
                                position.toString().padStart(2, '0')
                            ),
                            label = maxTitles[position],
                            query = maxValues[position],
                            type = QueryType.MAX
                        )
                        // This is the upper-bound counterpart of updateMin, followed by the same
                        // onChange with the same instance.
                        currentCondition.updateMax(max)
                    }
                    onChange(currentCondition)
                },
                onNothingSelected = { }
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // The new flag negates the value from currentCost, which is what the checkbox currently
        // shows, not the field already on currentCondition. The stored value therefore always
        // follows the displayed state.
        SearchOptionsCellWithCheckBox(
            text = stringResource(R.string.category_money_management),
            checked = currentCost.isIncludeMaintenanceFee,
            onCheck = {
                currentCondition.isIncludeMaintenanceFee = !currentCost.isIncludeMaintenanceFee
                onChange(currentCondition)
            }
        )
        // This uses the same toggle pattern as the maintenance fee row, applied to isDepositNone.
        SearchOptionsCellWithCheckBox(
            text = stringResource(R.string.category_money_withoutDeposit),
            checked = currentCost.isDepositNone,
            onCheck = {
                currentCondition.isDepositNone = !currentCost.isDepositNone
                onChange(currentCondition)
            }
        )
        // This uses the same toggle pattern, applied to isRewardNone.
        SearchOptionsCellWithCheckBox(
            text = stringResource(R.string.category_money_withoutKeyMoney),
            checked = currentCost.isRewardNone,
            onCheck = {
                currentCondition.isRewardNone = !currentCost.isRewardNone
                onChange(currentCondition)
            }
        )
        Spacer(modifier = Modifier.height(8.dp))
    }
    // Placed outside the Column, the divider ignores the modifier passed in and is laid out by the
    // caller's container.
    Divider(thickness = 1.dp)
}

/**
 * This builds the location section with two clickable entry rows, one for stations or cities and
 * one for commuting time. Under the matching row it shows the selected stations and cities, the
 * stations from currentLocationCondition's NavitimeStations case, or a single prefecture.
 * Navigation is left to the two click callbacks, and edits are reported as new
 * LocationConditionModel values.
 */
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
  // This flag and the station and city rows come from initialLocationCondition, while the other
  // two flags read currentLocationCondition. Because of this, stations or towns the user unchecks
  // stay listed and can be checked again after onChange emits a filtered model.
  val isStationsAndCities = initialLocationCondition is LocationConditionModel.StationsAndCities
  val isNavitimeStations = currentLocationCondition is LocationConditionModel.NavitimeStations
  val isStationFromCommutingTime =
    currentLocationCondition is LocationConditionModel.StationFromCommutingTime

  Column(modifier = modifier) {
    SearchOptionsSubTitle(stringResource(id = R.string.title_area))

    // The whole row, icon and chevron included, opens station or city selection through the
    // callback.
    Row(
      modifier = Modifier.clickable { onClickAddStationAndCity() },
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The check icon is active when either a stations-and-cities or a Navitime condition is
      // present.
      SearchOptionsCellOption(
        iconId = if (!isStationsAndCities && !isNavitimeStations) {
          R.drawable.ic_baseline_check_circle_inactive
        } else {
          R.drawable.ic_baseline_check_circle_active_focused
        },
        text = stringResource(id = R.string.category_location)
      )
      Spacer(modifier = Modifier.weight(1f))
      // The trailing image flips with the same condition: an add icon when a selection exists, and
      // a chevron when it does not.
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

    // The checked state comes from checkedStationsAndCities, while the full lists come from the
    // initial condition.
    if (isStationsAndCities) {
      // The lambda receives the updated checked set built by the child. Here it is used only to
      // filter the initial lists; it is not stored.
      StationAndCityCells(
        initialLocationCondition as LocationConditionModel.StationsAndCities,
        checkedStationsAndCities
      ) { checkedLocation ->
        val stations =
          (initialLocationCondition as LocationConditionModel.StationsAndCities).stationsAndCities.stations
        // No cast is needed here, because the explicit cast on the previous line smart-casts the
        // immutable parameter for the rest of the lambda.
        val cities = initialLocationCondition.stationsAndCities.cities
        // Keep only the checked stations, and cities that are checked themselves
        // or that still have at least one checked town
        onChange(
          LocationConditionModel.StationsAndCities(
            StationsAndCitiesConditionModel(
              stations.filter { checkedLocation.checkedStationCodes.contains(it.stationCode) },
              cities.mapNotNull { city ->
                if (city.towns.isEmpty()) {
                  // A city with no towns is kept only when its own code is checked.
                  if (checkedLocation.checkedCityCodes.contains(city.cityCode)) city else null
                } else {
                  // A city with towns is judged by its towns alone. With towns [t1, t2] and only
                  // t2 checked, the city is kept with towns [t2]; with neither checked, mapNotNull
                  // drops the city.
                  val towns = city.towns.filter { checkedLocation.checkedTownCodes.contains(it.townCode) }
                  if (towns.isNotEmpty()) city.copy(towns = towns) else null
                }
              }
            )
          )
        )
      }
    }

    // Navitime stations are only displayed; those rows have no checkbox and no click handler.
    if (isNavitimeStations) {
      NavitimeStationCells(currentLocationCondition as LocationConditionModel.NavitimeStations)
    }

    // The `is` check smart-casts the parameter, so `prefecture` is reachable below without a cast.
    if (initialLocationCondition is LocationConditionModel.Prefecture) {
      // The key re-derives the flag whenever a recomposition sees a different checkedPrefecture.
      // Between such changes, the local state carries the tap.
      var checked by remember(checkedStationsAndCities.checkedPrefecture) {
        mutableStateOf(
          checkedStationsAndCities.checkedPrefecture == initialLocationCondition.prefecture.prefectureCode
        )
      }
      // Tapping toggles the choice. Checking stores the prefecture code and emits that prefecture,
      // and unchecking clears the stored code and emits LocationConditionModel.None.
      PrefectureCheckCell(
        location = initialLocationCondition,
        checked = checked,
        onCheck = {
          if (checked) {
            // The shared holder and the local flag are both updated before onChange, so the
            // checkbox flips at once.
            checkedStationsAndCities.checkedPrefecture = ""
            checked = false
            onChange(LocationConditionModel.None)
          } else {
            // The code stored is the one from the prefecture passed back by the cell, which is the
            // same prefecture shown in the row.
            checkedStationsAndCities.checkedPrefecture = it.prefectureCode
            checked = true
            onChange(LocationConditionModel.Prefecture(it))
          }
        }
      )
    }

    // This row works like the station row but keys everything on the commuting-time case of the
    // current condition.
    Row(
      modifier = Modifier.clickable { onClickSearchCommute() },
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The icon logic is the reverse of the area row, because here a single flag decides it.
      SearchOptionsCellOption(
        iconId = if (isStationFromCommutingTime) {
          R.drawable.ic_baseline_check_circle_active_focused
        } else {
          R.drawable.ic_baseline_check_circle_inactive
        },
        text = stringResource(id = R.string.category_location_commute_time)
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

    // The commuting-time rows are read-only summaries of the current condition's options.
    if (isStationFromCommutingTime) {
      StationFromCommutingTimeCells(
        currentLocationCondition as LocationConditionModel.StationFromCommutingTime
      )
    }
  }
  Divider(thickness = 1.dp)
}

/**
 * This renders one checkable row per station, then one row per city, or one row per town when a
 * city has towns. Each tap produces a copy of the checked set with a single code added or removed
 * and passes it to onCheck; nothing is changed in place.
 */
@Composable
fun StationAndCityCells(
    location: LocationConditionModel.StationsAndCities,
    checkedStationAndCities: CheckedStationsAndCities,
    onCheck: (CheckedStationsAndCities) -> Unit
) {
    // Stations always come before cities, in list order.
    location.stationsAndCities.stations.forEach { station: AreaStationModel ->
        val checked = checkedStationAndCities.checkedStationCodes.contains(station.stationCode)
        // The keys cover every captured value. Without them, the remembered lambda would keep a
        // stale `checked` or checked set and apply the toggle to outdated codes.
        val onClick = remember(checkedStationAndCities, checked, station, onCheck) {
            // 選択したステーションのチェック状態を切り替える
            { _: String ->
                val changedCheckedStationCodes =
                    checkedStationAndCities.checkedStationCodes.toMutableList()
                    // When the code is already checked it is removed, otherwise it is appended.
                    // `remove` drops only its first occurrence.
                    if (checked) {
                        changedCheckedStationCodes.remove(station.stationCode)
                    } else {
                        changedCheckedStationCodes.add(station.stationCode)
                    }
                // The copy replaces only the station codes; the city and town code lists carry
                // over as they are.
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
    // A city with towns gets no row of its own; only its towns are listed.
    location.stationsAndCities.cities.forEach { city: AreaCityModel ->
        if (city.towns.isEmpty()) {
            // 町が存在しなければ市のセルを表示する
            val checked = checkedStationAndCities.checkedCityCodes.contains(city.cityCode)
            // The explicit (String) -> Unit type argument makes the block a one-parameter lambda
            // with an implicit `it`, matching the cell's onCheck parameter.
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
            // The row shows the city name with the prefecture as the secondary text and as the
            // icon description.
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
                // Town toggles edit only checkedTownCodes, which LocationOptionsSelect uses to
                // trim each city's town list.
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
                // City and town names are joined with no separator to form the row label.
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

/**
 * This draws one row with an icon, a name, secondary text and a checkbox. Both a tap on the row
 * and a checkbox change call onCheck with the row's id, so the caller decides the new state.
 */
@Composable
fun StationsAndCitiesCheckCell(
    locationName: String,
    subInfo: String,
    id: String,
    @DrawableRes iconId: Int,
    checked: Boolean,
    onCheck: (stateId: String) -> Unit
) {
    // A minimum height of 40dp keeps short rows tappable, and the row grows if the text wraps.
    Row(
        Modifier
            .heightIn(min = 40.dp)
            .clickable {
                // Passing the id lets a single handler tell rows apart, although the handlers in
                // this file ignore it.
                onCheck(id)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 52dp indent, 28dp icon and 108dp name column line up the secondary text across
        // rows.
        Spacer(Modifier.width(52.dp))
        Image(
            painter = painterResource(id = iconId),
            contentDescription = subInfo,
            modifier = Modifier.size(28.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(20.dp))
        // The name is fixed at 108dp wide, so longer names wrap rather than pushing the secondary
        // text.
        Text(text = locationName, Modifier.width(108.dp), fontSize = 15.sp)
        Spacer(Modifier.width(16.dp))
        Text(text = subInfo, fontSize = 15.sp)
        Spacer(Modifier.weight(1f))

        // The new Boolean from the checkbox is discarded, and the toggle relies on the caller's
        // `checked`.
        Checkbox(
            checked = checked,
            onCheckedChange = {
                onCheck(id)
            },
            colors = CheckboxDefaults.colors(
                checkedColor = locationSelectCheckedColor,
                uncheckedColor = locationSelectUncheckedColor,
                checkmarkColor = Color.White
            )
        )
    }
}

/**
 * This lists each Navitime station as a plain row with an icon and its name, with no interaction.
 */
@Composable
fun NavitimeStationCells(location: LocationConditionModel.NavitimeStations) {
    // Each station gets its own Row, emitted straight into the caller's Column.
    location.navitimeStations.forEach {
        Row(
            Modifier
                .heightIn(min = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(Modifier.width(52.dp))
            Image(
                painter = painterResource(id = R.drawable.category_append_place),
                contentDescription = it.stationName,
                modifier = Modifier.size(28.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(Modifier.width(16.dp))
            Text(text = it.stationName, fontSize = 15.sp)
        }
    }
}

/**
 * This shows one prefecture with a checkbox, and reports the prefecture model on a tap of either
 * the row or the checkbox.
 */
@Composable
fun PrefectureCheckCell(
    location: LocationConditionModel.Prefecture,
    checked: Boolean,
    onCheck: (AreaPrefectureModel) -> Unit,
) {
    Row(
        modifier = Modifier
            .heightIn(min = 40.dp)
            .clickable {
                onCheck(location.prefecture)
            },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.width(52.dp))
        Text(text = location.prefecture.prefectureName, modifier = Modifier.width(108.dp), fontSize = 15.sp)
        Spacer(modifier = Modifier.weight(1f))
        // As in the other check cells, the checkbox's new value is ignored and the caller toggles.
        Checkbox(
            checked = checked,
            onCheckedChange = { onCheck(location.prefecture) },
            colors = CheckboxDefaults.colors(
                checkedColor = locationSelectCheckedColor,
                uncheckedColor = locationSelectUncheckedColor,
                checkmarkColor = Color.White,
            ),
        )
    }
}

/**
 * This lists each commuting option as its destination name with a fixed suffix, followed by the
 * converted time with another fixed suffix, right-aligned by a weighted spacer.
 */
@Composable
fun StationFromCommutingTimeCells(location: LocationConditionModel.StationFromCommutingTime) {
    // Each entry of condition.options produces one read-only 52dp row.
    location.condition.options.forEach { model ->
        Row(
            modifier = Modifier.heightIn(min = 52.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(92.dp))
            // A fixed suffix is appended to the destination name.
            Text(text = "${model.destination.name}から", fontSize = 15.sp)
            Spacer(modifier = Modifier.weight(1f))
            // The time passes through SearchOptionsState.getCommuteLocationTime before its fixed
            // suffix is added.
            Text(
                text = "${SearchOptionsState.getCommuteLocationTime(model.time)}分以内",
                fontSize = 15.sp,
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

// Lets the user pick a walking-time option for access from a station and toggle whether
// bus boarding time is included.
@Composable
fun AccessFromStationOptionsSelect(
    modifier: Modifier,
    currentAccessFromStation: CheckedAccessFromStation,
    accessFromStationTitles: List<String> = stringArrayResource(id = R.array.array_walk_title).toList(),
    timeFromStationSearchOptions: List<TimeFromStationSearchOptionModel> = TimeFromStationSearchOptionModel.values().toList(),
    onChange: (AccessFromStationSearchConditionModel) -> Unit
) {
    // Unlike the other sections, the divider sits inside this Column and so follows its modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchOptionsSubTitle(title = stringResource(id = R.string.title_distance))
        SearchOptionsCellOption(
            iconId = R.drawable.category_distance,
            text = stringResource(id = R.string.category_distance)
        )

        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {

            // indexOfFirst returns -1 when no title matches, and takeIf turns that into null so
            // the spinner starts at 0. For example, an option not in the list gives -1, then null,
            // then 0.
            val selectedIdx =
                accessFromStationTitles.indexOfFirst { it == currentAccessFromStation.option }
                    .takeIf { it >= 0 } ?: 0

            // The chosen title is matched to an enum entry by label. A title with no matching
            // label yields a null option, and a new condition model is built each time, keeping
            // the bus flag.
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                textArrayResId = R.array.array_walk_title,
                currentPosition = selectedIdx,
                onItemSelected = { _, _, position, _ ->
                    val title = accessFromStationTitles[position]
                    val selectedOption = timeFromStationSearchOptions.firstOrNull { it.label == title }
                    onChange(
                        AccessFromStationSearchConditionModel(
                            option = selectedOption,
                            isIncludeBusBoardingTime = currentAccessFromStation.isIncludeBusBoardingTime
                        )
                    )
                },
                onNothingSelected = {})

        }

        // Toggling rebuilds the model with the flag flipped from the displayed value.
        SearchOptionsCellWithCheckBox(
            text = stringResource(id = R.string.category_useofBus),
            iconId = R.drawable.ic_directions_bus_black,
            checked = currentAccessFromStation.isIncludeBusBoardingTime,
            onCheck = {
                val accessModel = timeFromStationSearchOptions.firstOrNull {
                    // The option is looked up again by label from the current string, so the
                    // walking-time choice is kept across the toggle, or is null if no label
                    // matches.
                    it.label == currentAccessFromStation.option
                }
                onChange(AccessFromStationSearchConditionModel(
                    option = accessModel,
                    isIncludeBusBoardingTime = !currentAccessFromStation.isIncludeBusBoardingTime
                ))
            })

        Spacer(modifier = Modifier.height(8.dp))
        // A spacer of 8dp separates the checkbox row from this in-column divider.
        Divider(thickness = 1.dp)
    }

}

/**
 * This builds a section with a layout row that only navigates, plus occupation area and building
 * age spinners. Spinner positions map back to titles, and then to enum options by label; a null
 * option is wrapped when nothing matches.
 */
@Suppress("FunctionName")
@Composable
fun BuildingAgeAndOccupationAreaOptionsSelect(
    modifier: Modifier,
    currentLayout: List<String>,
    currentOccupationArea: String,
    currentBuildingAge: String,
    occupationTitles: List<String> = stringArrayResource(id = R.array.array_area_title).toList(),
    buildingAgeTitles: List<String> = stringArrayResource(id = R.array.array_build_date_title).toList(),
    onClickLayoutOptions: () -> Unit,
    onChangeOccupationArea: (OccupationAreaSearchConditionModel) -> Unit,
    onChangeBuildingAge: (BuildingAgeSearchConditionModel) -> Unit,
) {
    // The modifier is passed positionally as the Column's first parameter.
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchOptionsSubTitle(title = stringResource(R.string.title_floor))

        // Only this row is clickable, and it hands off to onClickLayoutOptions.
        Row(
            modifier =
            Modifier
                .fillMaxWidth()
                .clickable {
                    onClickLayoutOptions()
                },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            SearchOptionsCellOption(
                iconId = R.drawable.category_floor_plan,
                text = stringResource(R.string.category_floor)
            )
            Spacer(Modifier.weight(1f))
            // An empty layout list shows a fixed literal; otherwise the entries are joined with
            // commas, capped to half of the width, and cut to one ellipsized line.
            Text(
                text = if (currentLayout.isEmpty()) "こだわらない" else
                    currentLayout.joinToString(",") { it },
                modifier = Modifier.fillMaxWidth(0.5f),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The chevron's size comes from dimension resources shared with the cell option icons.
            Image(
                painter = painterResource(R.drawable.ic_chevron_right_black),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = dimensionResource(R.dimen.search_options_cell_option_icon_width),
                        height = dimensionResource(R.dimen.search_options_cell_option_icon_height),
                    )
                    .padding(
                        vertical = dimensionResource(R.dimen.search_options_cell_option_icon_margin_start)
                    ),
                contentScale = ContentScale.Fit,
            )
        }

        SearchOptionsCellOption(
            iconId = R.drawable.category_exclusive_area, text = stringResource(R.string.category_exclusive_area)
        )

        // This matches the cost spinner rows, with the spinner pushed to the trailing edge.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // The spinner shows array_area_title, and the position indexes occupationTitles, so an
            // overriding list must follow that resource's order.
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                textArrayResId = R.array.array_area_title,
                // Falls back to the first entry when the current value is not listed
                currentPosition = (occupationTitles.indexOf(currentOccupationArea))
                    .coerceAtLeast(minimumValue = 0),
                onItemSelected = { _, _, position: Int, _ ->
                    val currentTitle = occupationTitles[position]
                    val option = OccupationAreaSearchOptionModel.values().find { it.label == currentTitle }
                    onChangeOccupationArea(OccupationAreaSearchConditionModel(option))
                },
                onNothingSelected = { }
            )
        }

        // A no-op clickableNoRipple is applied to this label only; the area label above has none.
        SearchOptionsCellOption(
            modifier = Modifier.clickableNoRipple(onClick = {}),
            iconId = R.drawable.category_house_age, text = stringResource(R.string.category_house_age)
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // With a current value of "B" in titles [A, B, C], the start position is 1. The picked
            // title is then matched against BuildingAgeSearchOptionModel labels.
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                textArrayResId = R.array.array_build_date_title,
                currentPosition = (buildingAgeTitles.indexOf(currentBuildingAge)).coerceAtLeast(minimumValue = 0),
                onItemSelected = { _, _, position: Int, _ ->
                    val newValue = buildingAgeTitles[position]
                    val option = BuildingAgeSearchOptionModel.values().find { it.label == newValue }
                    onChangeBuildingAge(BuildingAgeSearchConditionModel(option))
                },
                onNothingSelected = { }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
    // As in the cost section, the divider sits outside the Column.
    Divider(thickness = 1.dp)
}

// Building structure options selector: a title row with a help
// link, and a checkbox cell for each structure option.
@Composable
fun BuildingStructureOptionsSelect(
    modifier: Modifier,
    structures: List<BuildingStructureSearchOptionModel> = BuildingStructureSearchOptionModel.values().toList(),
    currentBuildingStructure: List<String>,
    buildingStructure: BuildingStructureSearchConditionModel,
    onClickHelp: () -> Unit,
    onChange: (BuildingStructureSearchConditionModel) -> Unit
) {
    // Column arrangement here mirrors the other option sections.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The subtitle and the help link share a row, with the link pushed to the end by the
        // weighted spacer.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchOptionsSubTitle(
                title = stringResource(id = R.string.title_structure)
            )
            Spacer(modifier = Modifier.weight(1f))

            // The padding is applied before clickable, so it enlarges the visual spacing but not
            // the touch target.
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { onClickHelp() },
                text = stringResource(id = R.string.title_usage),
                color = colorResource(id = R.color.secondary_text_color),
                fontSize = 14.sp,
            )
        }
        // One checkbox row is drawn per option, in the order of `structures`.
        structures.forEach {
            // Checked state is decided by label membership in currentBuildingStructure, so labels
            // must match exactly.
            val isChecked = currentBuildingStructure.contains(it.label)
            // toggle changes the shared condition object, and that same instance goes to onChange.
            SearchOptionsCellWithCheckBox(
                text = it.label,
                checked = isChecked,
                onCheck = {
                    buildingStructure.toggle(it)
                    onChange(buildingStructure)
                }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
    Divider(thickness = 1.dp)
}

// Feature option selector: a subtitle, then a clickable row with the selected
// features and a chevron, followed by a divider.
// SearchOptionsSubTitle is declared in the SearchOptions file.
@Composable
fun FeatureOptionsSelect(
    modifier: Modifier,
    currentFeature: List<String>,
    onClickFeatureOptions: () -> Unit
) {
    // This section has no local state; it shows the current features and delegates editing.
    Column(
        modifier = modifier
    ) {
        SearchOptionsSubTitle(stringResource(R.string.title_kodawari))
        // Padding is applied before clickable, so the vertical 4dp does not widen the touch area.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .clickable { onClickFeatureOptions() },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty list shows a fixed literal. Otherwise every "/" is removed from each
            // feature before joining, for example "A/B" becomes "AB", and the text is capped at
            // 70% of the width on one ellipsized line.
            Text(
                text = if (currentFeature.isEmpty()) "こだわらない"
                else currentFeature.joinToString(",") { it.replace("/", "") },
                modifier = Modifier.fillMaxWidth(0.7f),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // The chevron uses the same dimension resources as the layout row.
            Image(
                painter = painterResource(R.drawable.ic_chevron_right_black),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = dimensionResource(R.dimen.search_options_cell_option_icon_width),
                        height = dimensionResource(R.dimen.search_options_cell_option_icon_height)
                    )
                    .padding(vertical = dimensionResource(R.dimen.search_options_cell_option_icon_margin_start)),
                contentScale = ContentScale.Fit
            )
        }
    }
    // The divider sits outside the Column, like most sections here.
    Divider(thickness = 1.dp)
}
