/*
 * Shows the feature-condition dialog's header: the category title string and the latest result
 * count, each padded 16dp from the start, in the setting-dialog title colour, with 12dp of
 * vertical padding around the whole header.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.scenes.theme.settingDialogTitleColor

internal class FeatureSearchConditionTitle(
    private val resultsSize: Int,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        SearchOptionsTitle(
            modifier = Modifier.padding(vertical = 12.dp),
            titleModifier = Modifier.padding(start = 16.dp),
            resultSizeModifier = Modifier.padding(start = 16.dp),
            latestResultsSize = resultsSize,
            title = stringResource(id = R.string.category_kodawari_title),
            titleColor = settingDialogTitleColor,
        )
    }
}

/**
 * Builds the title for the given result count and invokes it right away.
 */
@Composable
internal fun featureSearchConditionTopBar(resultsSize: Int) =
    FeatureSearchConditionTitle(resultsSize)()
