/*
 * Creates the selection state once and keeps it across recompositions, bound to the Hilt-provided
 * view model unless the caller passes one in.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.building_structure

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun rememberBuildingStructureSearchInteractiveSearchState(
    model: BuildingStructureSearchInteractiveSearchViewModel = hiltViewModel(),
): BuildingStructureSearchInteractiveSearchState {
    return remember {
        BuildingStructureSearchInteractiveSearchState(
            viewModel = model,
        )
    }
}
