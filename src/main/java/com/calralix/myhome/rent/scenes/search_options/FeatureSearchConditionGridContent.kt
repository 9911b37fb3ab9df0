/*
 * Renders the feature search options as a two-column lazy grid, with one section for each category
 * in featureOptionsMap. Each section is a full-width-style header item, with its span taken from
 * FeatureSearchItemSpan, followed by one item for each option. The options come from flattening
 * that category's nested lists. A cell is checked when currentFeature.options contains its option,
 * and clicking it runs a FeatureSearchOptionToggleAction bound to the same currentFeature and
 * dialog state. featureSearchConditionContent only forwards its arguments in the order this grid
 * expects.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionCategoryModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel

@Composable
internal fun FeatureSearchConditionGridContent(
    innerPadding: PaddingValues,
    currentFeature: FeatureSearchConditionModel,
    featureOptionsMap: Map<String, List<List<FeatureSearchOptionModel>>>,
    gridState: LazyGridState,
    featureSearchOptionsDialogState: FeatureSearchOptionsDialogState,
) = LazyVerticalGrid(
    columns = GridCells.Fixed(2),
    modifier = Modifier.padding(innerPadding),
    state = gridState
) {
    // Sections appear in the map's iteration order, and each map key yields exactly one header.
    featureOptionsMap.forEach { (category, featureOptions) ->
        val options = featureOptions.flatten()
        // The header is keyed by the category string, which is unique because it is a map key, so
        // the grid can track each header's identity across recompositions.
        item(
            key = category,
            span = FeatureSearchItemSpan,
        ) {

            FeatureSearchItemHeader(category)
        }

        items(
            items = options,
        ) {
            // Cells of the popular options category are not shown here
            val category_ = category != FeatureSearchOptionCategoryModel.ID.POPULAR_OPTIONS.label
            if (category_) {

                // Checked state and the toggle action both read the currentFeature given at
                // composition, so a new currentFeature must be passed in for the checkmarks to
                // change.
                SearchOptionsFeatureSearchConditionsCell(
                    currentFeature.options.contains(it),
                    option = it,
                    onClickCheckBox = FeatureSearchOptionToggleAction(
                        currentFeature = currentFeature,
                        option = it,
                        featureSearchOptionsDialogState = featureSearchOptionsDialogState,
                    )
                )
            }
        }
    }
}

/**
 * gridItemMaps becomes featureOptionsMap and currentCategory becomes currentFeature.
 */
@Composable
internal fun featureSearchConditionContent(
    innerPadding: PaddingValues,
    gridState: LazyGridState,
    gridItemMaps: Map<String, List<List<FeatureSearchOptionModel>>>,
    currentCategory: FeatureSearchConditionModel,
    featureOptionsDialogState: FeatureSearchOptionsDialogState,
) = FeatureSearchConditionGridContent(
    innerPadding,
    currentCategory,
    gridItemMaps,
    gridState,
    featureOptionsDialogState,
)
