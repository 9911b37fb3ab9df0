/*
 * Renders the street-view links for a home in Compose, passing the home and display flag straight
 * through.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.calralix.myhome.rent.model.HomeInfo

internal class HomeDetailNativeFragmentStreetViewContent(
    private val homeInfo: HomeInfo,
    private val shouldDisplayAroundHome: Boolean,
    private val view: ComposeView,
    private val fragment: HomeDetailNativeFragment,
) {
    @Composable
    operator fun invoke() {
        // Every composition builds a new tap handler capturing the same view, fragment and home,
        // which opens the map and records a tracking event.
        HomeDetailStreetViewLinks(
            homeInfo = homeInfo,
            shouldDisplayAroundHome = shouldDisplayAroundHome,
            onClickStreetViewLaunchButton = HomeDetailNativeFragmentStreetViewOpenMap(view, fragment, homeInfo),
        )
    }
}
