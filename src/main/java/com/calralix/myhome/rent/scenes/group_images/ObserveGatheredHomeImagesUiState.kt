/*
 * Forwards each non-null gathered-images UI state to the shared view model, but only while its
 * homeMediaModels category master is still empty.
 */
package com.calralix.myhome.rent.scenes.group_images

suspend fun GatheredHomeImagesFragment.observeGatheredHomeImagesUiState() {
    gatheredHomeImagesViewModel.singleGatheredImages.collect { uiState ->
        if (uiState != null && sharedGroupImageViewModel.homeMediaModels.value.categoryMaster.isEmpty()) {
            sharedGroupImageViewModel.onFetchedGatheredImages(uiState)
        }
    }
}
