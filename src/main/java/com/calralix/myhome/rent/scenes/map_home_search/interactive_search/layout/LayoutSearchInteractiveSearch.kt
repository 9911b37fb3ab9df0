/*
 * Shows layout search conditions as toggle buttons in a three-column grid and reports which
 * indexes are selected. The starting selection is read from the condition model through the state
 * holder, written back into it once, and then the caller is told the grid is ready. Each tap goes
 * through the state holder, which returns the selected set that is passed to the caller. One local
 * "checked all" flag is shared by every button.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.scenes.map_home_search.interactive_search.InteractiveSearchSelectableButton
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun LayoutSearchInteractiveSearch(
    modifier: Modifier,
    state: LayoutSearchInteractiveSearchState = rememberLayoutSearchInteractiveSearchState(),
    conditions: List<String>,
    layoutSearchCondition: LayoutSearchConditionModel,
    onChangeSelectedButton: (Set<Int>) -> Unit,
    onCompleteDisplayGrid: () -> Unit
) {
    // Recomputed on every recomposition from the model passed in, so the checked marks follow that
    // model rather than the taps held in the state holder.
    val selectedIndexes: List<Int> = state.getSelectedIndexes(layoutSearchCondition)
    // Keyed on Unit, so it runs only on first composition: the state is seeded before
    // onCompleteDisplayGrid fires, and later model changes do not reseed it.
    LaunchedEffect(Unit) {
        state.setSelectedIndexes(selectedIndexes)
        onCompleteDisplayGrid()
    }
    // Any button's onCheckedAll sets this, and the new value goes to every button on the next
    // recomposition.
    var checkedAll by remember { mutableStateOf(false) }
    val gridState: LazyGridState = rememberLazyGridState()
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = modifier,
        state = gridState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The item index is both the button tag and the key handed to the state holder on a tap.
        itemsIndexed(conditions) { index: Int, item: String ->
            val isChecked: Boolean = selectedIndexes.contains(index)
            InteractiveSearchSelectableButton(
                tag = index,
                condition = item,
                isChecked = isChecked,
                checkedAll = checkedAll,
                onChangeSelectedButton = { key: Int ->
                    val result: Set<Int> = state.onChangeSelectedButton(key)
                    onChangeSelectedButton.invoke(result)
                },
                onCheckedAll = { isChecked: Boolean ->
                    checkedAll = isChecked
                }
            )
            // Extra space below the last item
            if (index == conditions.count() - 1) {
                // The spacer sits inside the last item's cell, so it lengthens only that grid row;
                // with the ten preview titles, index 9 sits alone in the fourth row.
                Spacer(
                    modifier = Modifier.height(128.dp)
                )
            }
        }
    }
}

/** The layout titles, "all" first, that the preview shows. */
internal val layoutSearchPreviewConditions = listOf(
    "すべて", "1R", "1K", "1DK", "1LDK", "2K", "2DK", "2LDK", "3K", "3LDK"
)

/**
 * Renders the grid with a default condition model and callbacks that do nothing.
 */
@Preview
@Composable
fun PreviewLayoutSearchInteractiveSearch() {
    MyHomeRentTheme(

    ) {
        LayoutSearchInteractiveSearch(
            modifier = Modifier,
            conditions = layoutSearchPreviewConditions,
            layoutSearchCondition = LayoutSearchConditionModel(),
            onChangeSelectedButton = { },
            onCompleteDisplayGrid = { }
        )
    }
}
