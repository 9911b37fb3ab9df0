/*
 * Draws a 1dp divider and then a full-width bottom bar 56dp high for the layout search condition
 * dialog. The internal wrapper only reorders its parameters into the private composable.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel

@Composable
private fun LayoutSearchConditionBottomBar(
    currentLayout: LayoutSearchConditionModel,
    onClickCancel: () -> Unit,
    onClickSetting: (LayoutSearchConditionModel) -> Unit,
) {
    Divider(thickness = 1.dp)
    // Setting passes the currentLayout captured at this composition, so the callback receives the
    // layout from the latest recomposition and not a value read at click time.
    SearchOptionsLayoutSearchConditionsBottomBar(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        onClickCancel = onClickCancel,
        onClickSetting = {
            onClickSetting(currentLayout)
        },
    )
}

@Composable
internal fun layoutSearchConditionBottomBar(
    onClickCancel: () -> Unit,
    onClickSetting: (LayoutSearchConditionModel) -> Unit,
    layout: LayoutSearchConditionModel,
) = LayoutSearchConditionBottomBar(layout, onClickCancel, onClickSetting)
