package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.scenes.theme.locationSelectCheckedColor
import com.calralix.myhome.rent.scenes.theme.locationSelectUncheckedColor

/**
 * Stateless cell: the caller owns the checked state and must pass the updated value back after
 * onCheck.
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
        // Takes the leftover width, pinning the checkbox to the right edge whatever the name
        // length.
        Spacer(modifier = Modifier.weight(1f))
        // Tapping the box and tapping the row both report the same prefecture, so a tap anywhere
        // toggles it once.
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

@Composable
fun StationFromCommutingTimeCells(location: LocationConditionModel.StationFromCommutingTime) {
    // One row per option, in list order; an empty options list draws nothing.
    location.condition.options.forEach { model ->
        Row(
            modifier = Modifier.heightIn(min = 52.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(modifier = Modifier.width(92.dp))
            Text(text = "${model.destination.name}から", fontSize = 15.sp)
            // Pushes the time text to the right, leaving the destination left-aligned.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "${SearchOptionsState.getCommuteLocationTime(model.time)}分以内",
                fontSize = 15.sp,
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}
