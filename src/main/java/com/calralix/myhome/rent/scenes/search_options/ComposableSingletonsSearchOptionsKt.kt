/*
 * Provides ready-made composable lambdas that render parts of the search-options screen from fixed
 * sample inputs: the full SearchOptions screen, a single option cell and the bottom bar. Each
 * lambda builds its own inputs and passes empty callbacks, so taps and condition changes have no
 * effect.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel

/**
 * Each member is a plain val, created once when the object is first accessed, so every caller
 * shares the same lambda instance.
 */
@Suppress("PrivatePropertyName")
object ComposableSingletonsSearchOptionsKt {
    /**
     * Renders SearchOptions from fixed sample state. Every callback is a no-op, the hit count is fixed
     * at 10000 and scrolling starts at offset 0.
     */
    val `lambda-1`: @Composable () -> Unit = {
        SearchOptions(
            uiState = SearchOptionsUiState(
                checkedStationsAndCities = CheckedStationsAndCities(),
                checkedCost = CheckedCost(),
                checkedLayouts = listOf(),
                checkedOccupationArea = "こだわらない",
                checkedBuildingAge = "こだわらない",
                checkedStructures = listOf(),
                checkedAccessFromStation = CheckedAccessFromStation(),
                checkedFeatures = listOf(),
            ),
            initialCondition = HomeSearchConditionModel(locationCondition = LocationConditionModel.None),
            currentCondition = HomeSearchConditionModel(locationCondition = LocationConditionModel.None),
            resultsSize = 10000,
            scrollState = ScrollState(0),
            onChangeCondition = {},
            sendUiEvent = {},
            onClickHistory = {},
            onClickAddStationAndCity = {},
            onClickSearchCommute = {},
            onClickHelp = {},
            onClickSearch = {},
            onClickReset = {},
            onDismissStep1Balloon = {},
            onDismissStep2Balloon = {},
        )
    }
    /**
     * Renders one option cell on a white background with the active check-circle icon and a fixed
     * label. Tapping it does nothing.
     */
    val `lambda-2`: @Composable () -> Unit = {
        SearchOptionsCellOption(
            modifier = Modifier.background(Color.White),
            iconId = R.drawable.ic_baseline_check_circle_active_focused,
            text = "駅・市区町村を追加",
            onClick = {},
        )
    }
    /**
     * Renders the bottom bar at a fixed 56 dp height across the full width. Its colour is read
     * from MaterialTheme when the lambda runs, so it follows whichever theme wraps the call. Both
     * buttons are no-ops.
     */
    val `lambda-3`: @Composable () -> Unit = {
        SearchOptionsBottomBar(
            modifier = Modifier
                .height(56.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background),
            onClickSearch = {},
            onClickReset = {}
        )
    }
}
