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
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.AccessFromStationSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.access_from_station.TimeFromStationSearchOptionModel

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
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchOptionsSubTitle(title = stringResource(id = R.string.title_distance))
        SearchOptionsCellOption(
            icon = R.drawable.category_distance,
            text = stringResource(id = R.string.category_distance)
        )

        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {

            // An option missing from the titles gives -1, which falls back to 0, so the spinner
            // then shows the first entry.
            val selectedIdx =
                accessFromStationTitles.indexOfFirst { it == currentAccessFromStation.option }
                    .takeIf { it >= 0 } ?: 0

            // The spinner draws its entries from array_walk_title, but the chosen position indexes
            // accessFromStationTitles, so both lists must hold the same titles in the same order.
            // The option is matched by label and becomes null when no model carries that title.
            // The bus flag is carried over unchanged.
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                arrayId = R.array.array_walk_title,
                selectedPosition = selectedIdx,
                onSelectedMethod = { _, _, position, _ ->
                    val title = accessFromStationTitles[position]
                    val selectedOption = timeFromStationSearchOptions.firstOrNull { it.label == title }
                    onChange(
                        AccessFromStationSearchConditionModel(
                            accessFromStationOption = selectedOption,
                            isIncludeBusBoardingTime = currentAccessFromStation.isIncludeBusBoardingTime()
                        )
                    )
                },
                onNothingSelectedMethod = {})

        }

        // Toggling keeps the current walking option and sends only the inverted bus flag.
        SearchOptionsCellWithCheckBox(
            title = stringResource(id = R.string.category_useofBus),
            icon = R.drawable.ic_directions_bus_black,
            isSelect = currentAccessFromStation.isIncludeBusBoardingTime(),
            onClick = {
                val accessModel = timeFromStationSearchOptions.firstOrNull {
                    // Matched by label, so a current option with no matching model is sent as
                    // null.
                    it.label == currentAccessFromStation.option
                }
                onChange(AccessFromStationSearchConditionModel(
                    accessFromStationOption = accessModel,
                    isIncludeBusBoardingTime = !currentAccessFromStation.isIncludeBusBoardingTime()
                ))
            })

        Spacer(modifier = Modifier.height(8.dp))
        Divider(thickness = 1.dp)
    }

}
