package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.building_structure.BuildingStructureSearchOptionModel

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
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            SearchOptionsSubTitle(
                title = stringResource(id = R.string.title_structure)
            )
            // Weighted spacer pushes the help link to the row's end.
            Spacer(modifier = Modifier.weight(1f))

            // Padding comes before clickable, so the 8dp margin is not part of the tap area.
            Text(
                modifier = Modifier
                    .padding(8.dp)
                    .clickable { onClickHelp() },
                text = stringResource(id = R.string.title_usage),
                color = colorResource(id = R.color.secondary_text_color),
                fontSize = 14.sp,
            )
        }
        structures.forEach {
            // Checked state comes from the labels in currentBuildingStructure, not from
            // buildingStructure, so the two must agree for a tap to show.
            val isChecked = currentBuildingStructure.contains(it.label)
            SearchOptionsCellWithCheckBox(
                title = it.label,
                isChecked= isChecked,
                onChange = {
                    buildingStructure.toggle(it)
                    onChange(buildingStructure)
                }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
    // The divider sits outside the Column, so the Column's modifier does not apply to it.
    Divider(thickness = 1.dp)
}
