package com.calralix.myhome.rent.scenes.search_options

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.scenes.theme.locationSelectCheckedColor
import com.calralix.myhome.rent.scenes.theme.locationSelectUncheckedColor

@Composable
fun StationsAndCitiesCheckCell(
    locationName: String,
    subInfo: String,
    id: String,
    @DrawableRes iconId: Int,
    checked: Boolean,
    onCheck: (stateId: String) -> Unit
) {
    Row(
        Modifier
            .heightIn(min = 40.dp)
            .clickable {
                onCheck(id)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Same 52dp lead and 28dp icon as NavitimeStationCells, so icons line up in both lists.
        Spacer(Modifier.width(52.dp))
        Image(
            painter = painterResource(id = iconId),
            contentDescription = subInfo,
            modifier = Modifier.size(28.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(20.dp))
        // The fixed 108dp width keeps every row's subInfo starting at the same x, whatever the
        // name's length.
        Text(text = locationName, Modifier.width(108.dp), fontSize = 15.sp)
        Spacer(Modifier.width(16.dp))
        Text(text = subInfo, fontSize = 15.sp)
        // Takes all the space left over so the checkbox sits at the row's end edge.
        Spacer(Modifier.weight(1f))

        // The checkbox does not flip its own state. It reports the same id as a row tap, so the
        // caller must toggle the state and pass back the new `checked`.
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

@Composable
fun NavitimeStationCells(location: LocationConditionModel.NavitimeStations) {
    // One row per station. An empty list draws nothing.
    location.navitimeStations.forEach {
        // These rows have no click handler and no checkbox, so they only display.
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
