/*
 * Renders the location part of the search options as a composable function object. It keeps
 * onChangeCondition behind a remembered location listener. It also builds add-station and commute
 * actions, which check the current location type and then either emit a reset dialog event or call
 * the given callback. LocationOptionsSelect receives the initial and current location conditions,
 * the checked stations and cities from uiState, and these three handlers.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel

private class SearchOptionsLocationSection(
    private val initialCondition: HomeSearchConditionModel,
    private val currentCondition: HomeSearchConditionModel,
    private val uiState: SearchOptionsUiState,
    private val onChangeCondition: (Any) -> Unit,
    private val sendUiEvent: (SearchOptionsUiEvent) -> Unit,
    private val onClickAddStationAndCity: () -> Unit,
    private val onClickSearchCommute: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 120.dp)
        // remember is keyed on onChangeCondition, so the same listener instance survives
        // recomposition until the callback itself changes.
        val onChangeConditionListener = remember(onChangeCondition) {
            SearchOptionsLocationChangeListener(onChangeCondition)
        }
        // Not remembered: both actions are rebuilt on every recomposition, so their guards read
        // the currentCondition passed to this section.
        val addStationAction = SearchOptionsAddStationAction(
            currentCondition = currentCondition,
            sendUiEvent = sendUiEvent,
            onClickAddStationAndCity = onClickAddStationAndCity
        )
        val commuteSearchAction = SearchOptionsCommuteSearchAction(
            currentCondition = currentCondition,
            sendUiEvent = sendUiEvent,
            onClickSearchCommute = onClickSearchCommute
        )
        LocationOptionsSelect(
            modifier = modifier,
            initialLocationCondition = initialCondition.locationCondition,
            currentLocationCondition = currentCondition.locationCondition,
            checkedStationsAndCities = uiState.checkedStationsAndCities,
            onChange = onChangeConditionListener,
            onClickAddStationAndCity = addStationAction,
            onClickSearchCommute = commuteSearchAction
        )
    }
}

/**
 * Constructs the location section from the given arguments and invokes it at once, emitting it
 * into the caller's composition.
 */
@Composable
internal fun searchOptionsStep1Content(
    initialCondition: HomeSearchConditionModel,
    currentCondition: HomeSearchConditionModel,
    uiState: SearchOptionsUiState,
    onChangeCondition: (Any) -> Unit,
    sendUiEvent: (SearchOptionsUiEvent) -> Unit,
    onClickAddStationAndCity: () -> Unit,
    onClickSearchCommute: () -> Unit,
) = SearchOptionsLocationSection(
    initialCondition,
    currentCondition,
    uiState,
    onChangeCondition,
    sendUiEvent,
    onClickAddStationAndCity,
    onClickSearchCommute,
)()
