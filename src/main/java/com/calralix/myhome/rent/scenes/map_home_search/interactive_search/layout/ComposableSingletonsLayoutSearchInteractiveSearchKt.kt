/*
 * Holds a ready-made composable lambda that draws the interactive layout search with fixed sample
 * data, filling its space on a white background.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel

/**
 * The ten labels become the choices, and the condition starts with only the _1R option chosen.
 * Both callbacks are empty, so nothing outside this lambda reacts to taps or to the grid finishing
 * display.
 */
internal val lambda_1: @Composable () -> Unit = {
    LayoutSearchInteractiveSearch(
        conditions = listOf<String>(
            "すべて", "1R", "1K", "1DK", "1LDK", "2K", "2DK", "2LDK", "3K", "3LDK"
        ),
        layoutSearchCondition = LayoutSearchConditionModel(options = mutableSetOf(LayoutSearchOptionModel._1R)),
        onChangeSelectedButton = {},
        onCompleteDisplayGrid = {},
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    )
}
