package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_age.BuildingAgeSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.occupation_area.OccupationAreaSearchOptionModel
import com.calralix.myhome.rent.scenes.components.clickableNoRipple

/**
 * Search-option section with a floor-plan row and spinners for exclusive area and building age.
 * The two title lists must match, entry for entry and in the same order, the string arrays the
 * spinners display, because a spinner position is used as an index into them.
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
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchOptionsSubTitle(text = stringResource(R.string.title_floor))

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
                drawableRes = R.drawable.category_floor_plan,
                text = stringResource(R.string.category_floor)
            )
            // Takes the free width so the summary text and chevron sit at the row's end.
            Spacer(Modifier.weight(1f))
            // An empty layout list shows a fixed label. Otherwise entries are comma-joined, e.g.
            // ["1K", "2DK"] gives "1K,2DK", on one line within half the width, truncated with an
            // ellipsis.
            Text(
                text = if (currentLayout.isEmpty()) "こだわらない" else
                    currentLayout.joinToString(",") { it },
                modifier = Modifier.fillMaxWidth(0.5f),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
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
            drawableRes = R.drawable.category_exclusive_area, text = stringResource(R.string.category_exclusive_area)
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                array = R.array.array_area_title,
                // Falls back to the first entry when the current value is not listed
                selected = (occupationTitles.indexOf(currentOccupationArea))
                    .coerceAtLeast(minimumValue = 0),
                onItemSelected = { _, _, position: Int, _ ->
                    val currentTitle = occupationTitles[position]
                    val option = OccupationAreaSearchOptionModel.values().find { it.label == currentTitle }
                    onChangeOccupationArea(OccupationAreaSearchConditionModel(option))
                },
                defaultItem = { }
            )
        }

        SearchOptionsCellOption(
            modifier = Modifier.clickableNoRipple(onClick = {}),
            drawableRes = R.drawable.category_house_age, text = stringResource(R.string.category_house_age)
        )

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            SearchOptionsSpinner(
                modifier = Modifier
                    .height(40.dp)
                    .width(160.dp),
                array = R.array.array_build_date_title,
                selected = (buildingAgeTitles.indexOf(currentBuildingAge)).coerceAtLeast(minimumValue = 0),
                onItemSelected = { _, _, position: Int, _ ->
                    val newValue = buildingAgeTitles[position]
                    val option = BuildingAgeSearchOptionModel.values().find { it.label == newValue }
                    onChangeBuildingAge(BuildingAgeSearchConditionModel(option))
                },
                defaultItem = { }
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
    // The divider sits outside the Column, so the modifier's padding or size does not apply to it.
    Divider(thickness = 1.dp)
}
