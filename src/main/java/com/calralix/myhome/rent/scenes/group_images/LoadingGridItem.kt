/*
 * Composable grid item that shows a loading indicator while a next page exists and the last
 * condition request has not failed.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class LoadingGridItem(
    private val apiState: State<GatheredImagesGetConditionUiState>,
    private val uiState: State<GatheredHomeImagesUiState>
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        // Either error state hides the indicator even when isExistNextPage is true; any other
        // state shows it only if a next page exists.
        if (apiState.value !is GatheredImagesGetConditionUiState.Error &&
            apiState.value !is GatheredImagesGetConditionUiState.NotFoundError &&
            uiState.value.isExistNextPage
        ) {
            LoadingIndicator()
        }
    }
}
