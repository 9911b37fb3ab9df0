/*
 * Builds the location part of the search options: a header followed by tappable rows for choosing
 * a station, a station map and a municipality. LocationSelect holds no state; each row hands its
 * tap straight to a callback from the caller, and the caller's flag decides whether the map row
 * appears. ItemLocationSelect draws one row as an icon followed by a label. The preview renders
 * every row with callbacks that do nothing.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

/**
 * The modifier given here goes only to the outer Column, while each row builds its own, so a
 * caller's size or padding never reaches the rows.
 */
@Composable
fun LocationSelect(
    modifier: Modifier,
    isStationMapVisible: Boolean,
    onStationSelected: () -> Unit,
    onSearchStationMap: () -> Unit,
    onCitySelected: () -> Unit,
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.subheader_location_search),
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp),
            fontSize = 16.sp
        )
        // Each row is 48dp tall, fills the width and is clickable as a whole, so a tap on the
        // label or the blank space fires the callback. The icons carry an empty description
        // because the text beside them names the row.
        ItemLocationSelect(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickable(onClick = onStationSelected),
            icon = {
                Icon(
                    Icons.Default.Menu,
                    contentDescription = "",
                    tint = Color.Black
                )
            },
            textLocationSelect = stringResource(R.string.select_station)
        )
        // When the flag is false the map row is not composed at all, so the list shrinks from
        // three rows to two and onSearchStationMap cannot be triggered.
        if (isStationMapVisible) {
            ItemLocationSelect(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth()
                    .clickable(onClick = onSearchStationMap),
                icon = {
                    Icon(
                        Icons.Default.Place,
                        contentDescription = "",
                        tint = Color.Black
                    )
                },
                textLocationSelect = stringResource(R.string.select_train_map)
            )
        }
        ItemLocationSelect(
            modifier = Modifier
                .height(48.dp)
                .fillMaxWidth()
                .clickable(onClick = onCitySelected),
            icon = {
                Icon(
                    Icons.Default.List,
                    contentDescription = "",
                    tint = Color.Black
                )
            },
            textLocationSelect = stringResource(R.string.select_municipality)
        )
    }
}

/**
 * The row adds no size or click handling of its own; without a clickable modifier from the caller
 * it does not respond to taps.
 */
@Composable
fun ItemLocationSelect(
    modifier: Modifier,
    icon: @Composable () -> Unit,
    textLocationSelect: String,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn first so it sits at the start, and the label follows 16dp after it.
        icon.invoke()
        Text(
            text = textLocationSelect,
            modifier = Modifier.padding(start = 16.dp),
            color = Color.Black
        )
    }

}

@Preview
@Composable
fun PreviewLocationSelect() {
    // The flag is set to true so the preview shows all three rows.
    MyHomeRentTheme {
        LocationSelect(
            modifier = Modifier,
            isStationMapVisible = true,
            onStationSelected = { },
            onSearchStationMap = { },
            onCitySelected = { }
        )
    }
}
