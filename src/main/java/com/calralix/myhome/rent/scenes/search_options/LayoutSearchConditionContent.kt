/*
 * Builds the body lambda for a scaffold that takes the scaffold's inner padding and shows a 12dp
 * spacer followed by a lazy list with one 52dp row per layout option. Each row is checked when the
 * current layout's option set contains that model, which depends on the model's equality. The row
 * click and the checkbox click each get their handler from an action factory that receives the
 * current layout, the row's model and the dialog state. The lower-case function builds this lambda
 * and runs it at once with padding supplied by the caller.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel

// Scaffold body of the layout search condition dialog: one selectable row per layout option.
@Composable
internal fun LayoutSearchConditionContent(
    listState: LazyListState,
    conditions: List<LayoutSearchOptionModel>,
    currentLayout: LayoutSearchConditionModel,
    layoutSearchConditionDialogState: LayoutSearchConditionDialogState,
): @Composable (PaddingValues) -> Unit = {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(12.dp),
    )
    LazyColumn(
        modifier = Modifier.padding(it),
        state = listState,
    ) {
        // Stable keys from layoutSearchOptionKey keep row identity across recompositions; two
        // options with the same key make the lazy list throw, so keys must be unique within
        // conditions.
        items(
            conditions,
            key = { model ->
                layoutSearchOptionKey(model)
            },
        ) { model ->
            SearchOptionsLayoutSearchConditionsCell(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clickable(
                        onClick = layoutOptionClickAction(
                            currentLayout,
                            model,
                            layoutSearchConditionDialogState,
                        ),
                    ),
                option = model,
                checked = currentLayout.options.contains(model),
                onClickCheckBox = layoutOptionSelectAction(
                    currentLayout,
                    model,
                    layoutSearchConditionDialogState,
                )
            )
        }
    }
}

/**
 * Calls the built lambda immediately, so its content is emitted in the caller's composition; it
 * takes the same inputs in a different order, with the padding first.
 */
@Composable
internal fun layoutSearchConditionContent(
    innerPadding: PaddingValues,
    listState: LazyListState,
    conditions: List<LayoutSearchOptionModel>,
    layout: LayoutSearchConditionModel,
    state: LayoutSearchConditionDialogState,
) = LayoutSearchConditionContent(listState, conditions, layout, state)(innerPadding)
