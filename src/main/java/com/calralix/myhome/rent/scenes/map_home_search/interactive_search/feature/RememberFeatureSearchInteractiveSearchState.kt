/*
 * Creates the state once and keeps it across recompositions, so a different viewModel passed in
 * later is ignored.
 */
@file:JvmName("FeatureSearchInteractiveSearchStateKt")

package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun rememberFeatureSearchInteractiveSearchState(
    viewModel: FeatureSearchInteractiveSearchViewModel = hiltViewModel(),
): FeatureSearchInteractiveSearchState {
    return remember { FeatureSearchInteractiveSearchState(viewModel) }
}
