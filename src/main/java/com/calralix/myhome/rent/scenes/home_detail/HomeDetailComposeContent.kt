package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView

internal class HomeDetailComposeContent(
private val fragment: HomeDetailNativeRecommendFragment,
private val view: ComposeView,
private val holder: HomeDetailNativeRecommendStateHolder,
) : @Composable () -> Unit {
@Composable
override fun invoke() {
// collectAsState recomposes HomeDetail on every uiState emission.
val state by
fragment
 . homeDetailNativeRecommendViewModel
. uiState
. collectAsState()
// Handlers are rebuilt on each recomposition, and the map and favorite handlers read uiState when
// invoked, so they never act on a stale snapshot.
HomeDetail (
isHomeDetail = false,
context = view.context,
uiState = state,
onBackClick = HomeDetailAction1(
fragment,
holder,
),
onRentClick = HomeDetailAction2(fragment),
onCallClick = HomeDetailAction3,
onTranslatedSpinnerSelected = HomeDetailAction4(fragment),
onShowPictureView =
HomeDetailAction5(view, fragment),
onShowMap = HomeDetailMapOpener(fragment),
onFavoriteToggled =
HomeDetailFavoriteToggler(fragment,
holder),
)
}
}
