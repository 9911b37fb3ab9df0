/*
 * Renders the home detail screen in Compose by collecting the view model's UI state and handing it
 * to HomeDetail with callback objects built from the fragment, view and state holder.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView

internal class HomeDetailComposeContent(
private val fragment: HomeDetailNativeRecommendFragment,
private val view: ComposeView,
private val holder: HomeDetailNativeRecommendStateHolder,
) {
@Composable
operator fun invoke() {
// collectAsState recomposes this content each time uiState emits, so HomeDetail always sees the
// latest state.
val state by
fragment
 . homeDetailNativeRecommendViewModel
. uiState
. collectAsState()
// Each callback reads state or acts through the fragment when invoked, not when built here.
HomeDetail(
context = view.context,
homeDetailNativeRecommendUiState = state,
canMoveGatheredHomeImages = false,
initializeUiState = HomeDetailAction1(
fragment,
holder,
),
showMapListener = HomeDetailAction2(fragment),
showGatheredHomeImages = HomeDetailAction3,
showHomeAppearance = HomeDetailAction4(fragment),
onClickStreetViewLaunchButton =
HomeDetailAction5(view, fragment),
onClickCompanyAddress = HomeDetailMapOpener(fragment),
onClickFavoriteButton =
HomeDetailFavoriteToggler(fragment,
holder),
)
}
}
