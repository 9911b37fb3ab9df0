/*
 * Holds a shared composable lambda that draws the street view links with the around-home option
 * on, a dummy home and a callback that does nothing.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.model.HomeInfo

@Suppress("ktlint:standard:function-naming")
internal val streetViewLinksLambda1: @Composable() (() -> Unit) = {
    HomeDetailStreetViewLinks(
        shouldDisplayAroundHome = true,
        homeInfo = HomeInfo.createDummyInstance(""),
    ) { _, _ ->
    }
}
