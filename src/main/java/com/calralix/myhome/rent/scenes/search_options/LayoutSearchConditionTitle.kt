/*
 * Shows the layout search dialog's header through SearchOptionsTitle, using the floor category
 * string as the title, settingDialogTitleColor, 12dp vertical padding, and 16dp start padding on
 * both the count and the title.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.settingDialogTitleColor

@Composable
private fun LayoutSearchConditionTitle(resultsSize: Int) {

    SearchOptionsTitle(
        modifier = Modifier.padding(vertical = 12.dp),
        resultSizeModifier = Modifier.padding(start = 16.dp),
        titleModifier = Modifier.padding(start = 16.dp),
        latestResultsSize = resultsSize,
        title = stringResource(id = R.string.category_floor),
        titleColor = settingDialogTitleColor,
    )
}

/**
 * resultSize is passed through unchanged and shown as the latest results count.
 */
@Composable
internal fun layoutSearchConditionTopBar(resultSize: Int) = LayoutSearchConditionTitle(resultSize)
