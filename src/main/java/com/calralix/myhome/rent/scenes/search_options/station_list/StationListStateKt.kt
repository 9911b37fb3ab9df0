/*
 * Creates a StationListState around a Hilt-provided StationListViewModel and remembers it, so
 * recomposition keeps the same instance and its checked set.
 */
@file:JvmName("StationListStateKt")

package com.calralix.myhome.rent.scenes.search_options.station_list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun rememberStationListState(
    model: StationListViewModel = hiltViewModel()
): StationListState {
    return remember {
        StationListState(model)
    }
}
