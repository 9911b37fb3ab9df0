/*
 * Renders a category label as a grid header in 16sp text with 16dp of start, top and bottom
 * padding. The popular-options category is the exception: its label produces no text and no space.
 * The extension function builds the header and invokes it with its own item scope.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.scenes.theme.settingDialogTitleColor

internal class OptionCategoryHeader(
    private val label: String,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // The check compares label text, not category identity, so any other category whose label
        // equals the popular-options label is also left without a header.
        if (label != FeatureSearchOptionCategoryModel.ID.POPULAR_OPTIONS.label) {
            Text(
                text = label,
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
                color = settingDialogTitleColor,
                fontSize = 16.sp,
            )
        }
    }
}

@Composable
internal fun LazyGridItemScope.FeatureSearchItemHeader(label: String) =
    OptionCategoryHeader(label)(this)
