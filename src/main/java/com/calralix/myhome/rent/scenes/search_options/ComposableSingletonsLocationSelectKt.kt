/*
 * Keeps four composable lambdas as single shared instances for location selection. Three draw 30dp
 * icons with 20dp horizontal padding, for picking a station, the train map and a municipality, and
 * each reads its content description from string resources. The fourth renders a full-size
 * LocationSelect on white with the station map visible and all four callbacks empty.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.R

/**
 * None of the lambdas takes parameters, so each one draws identical content wherever it is placed.
 */
object ComposableSingletonsLocationSelectKt {
    /**
     * Shares its railway drawable with lambda_2, so only the content description tells the two
     * apart.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_directions_railway_black),
            contentDescription = stringResource(id = R.string.select_station),
            modifier = Modifier.padding(horizontal = 20.dp).size(30.dp),
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.ic_directions_railway_black),
            contentDescription = stringResource(id = R.string.select_train_map),
            modifier = Modifier.padding(horizontal = 20.dp).size(30.dp),
        )
    }

    /**
     * Uses a different drawable from the two railway icons.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.category_append_place),
            contentDescription = stringResource(id = R.string.select_municipality),
            modifier = Modifier.padding(horizontal = 20.dp).size(30.dp),
        )
    }

    // Sample location selector with no click actions.
    internal val lambda_4: @Composable () -> Unit = {
        LocationSelect(modifier = Modifier.fillMaxSize().background(Color.White),
            isStationMapVisible = true,
            onStationSelected = {},
            onSearchStationMap = {},
            onCitySelected = {},
        )
    }
}
