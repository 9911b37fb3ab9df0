/*
 * Renders feature search options as a three-column grid, with each category's label as a
 * full-width bold header followed by its option buttons. Selection lives in the state holder: the
 * grid reads its selected names to mark buttons checked, seeds it once from the initial search
 * condition, clears it when a reset is signalled, and passes the set it returns after each tap up
 * to the caller.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchSelectableButton

@Composable
fun FeatureSearchInteractiveSearch(
  modifier: Modifier,
  isResetAllTapped: Boolean,
    state: FeatureSearchInteractiveSearchState = rememberFeatureSearchInteractiveSearchState(),
    initConditionsQuery: Pair<HomeSearchConditionModel, Boolean>,
    setIsResetAll: (Boolean) -> Unit,
    onChangeSelectedButton: (Set<FeatureSearchOptionModel>) -> Unit
) {
    val featureOptions = state.featureOptions
    // Keys are (index, label) pairs, so every group holds exactly one options entry, which is why
    // the grid flattens it later; groupBy keeps the original order, so three categories give keys
    // for indexes 0, 1 and 2 in turn.
    val optionsWithIndex = featureOptions.withIndex().map {
        Pair(it.index, it.value.id.label) to it.value.options
    }.groupBy({it.first}, {it.second})
    // Remembered flag so the initial condition is copied into the state once, not on every
    // recomposition.
    val initQueryState = remember {mutableStateOf(false)}
    val initConditionOptions = initConditionsQuery.first.featureSearchCondition.options.toList()
    val selectedOptions = state.selectedFeatureOptionNames
    // Keyed on Unit, so onViewCreated runs once when the composable enters composition.
    LaunchedEffect(Unit) {state.onViewCreated()}
    // Runs during composition; while the initial options are empty the flag stays false, so
    // seeding waits for a recomposition that brings them.
    if (!initQueryState.value && initConditionOptions.isNotEmpty()) {
        state.setSelectedOptions(initConditionsQuery.first.featureSearchCondition.options)
        initQueryState.value = true
    }
    // Resetting the caller's flag right after clearing stops each later recomposition from wiping
    // the selection again.
    if (isResetAllTapped) {
        state.setSelectedOptions(emptySet())
        setIsResetAll(false)
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        state = rememberLazyGridState(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        optionsWithIndex.forEach { (indexAndTitle, options) ->
            val flattenOptions = options.flatten()
            val flattenOptionsWithIndex = flattenOptions.withIndex().toList()
            // The header spans all three columns, so each category starts on a new row.
            item(span = {GridItemSpan(3)}) {
                Text(text = indexAndTitle.second, modifier = modifier.padding(horizontal = 0.dp, vertical = 8.dp), fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 14.sp)
            }
            // Taps go through the state, which returns the updated selection set that is then
            // reported to the caller.
            items(flattenOptionsWithIndex) { option ->
                InteractiveSearchSelectableButton(option = option.value, isChecked = selectedOptions.contains(option.value.name), onChangeSelectedButton = {onChangeSelectedButton(state.onChangeSelectedButton(it))})
                // Extra bottom space after the last option of the last category
                if (indexAndTitle.first == featureOptions.size - 1 && option.index == flattenOptions.size - 1) { Spacer(modifier = Modifier.height(128.dp)) }
            }
        }
    }
}
