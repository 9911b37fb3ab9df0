/*
 * Wraps the gathered-home image content in a composition local that exposes the shared view
 * model's tracking model, so composables below can read it without parameters.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import com.calralix.myhome.rent.domain.models.group_images.LocalSharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel

internal class GatheredHomeImagesProvider(
    private val fragment: ImageViewerForGatheredHomeImagesFragment,
    private val selectedGatheredHomeModel: SelectedGatheredHomeModel?
) {
    @Composable
    fun invoke() {
        // The tracking model is provided around the content lambda, so GatheredHomeImagesContent
        // and its children read it through LocalSharedGatheredHomeImagesTrackingModel.
        CompositionLocalProvider(
            LocalSharedGatheredHomeImagesTrackingModel provides fragment.groupImageSharedViewModel.sharedGatheredHomeImagesTrackingModel,
            content =  { GatheredHomeImagesContent(selectedGatheredHomeModel, fragment).invoke() }
        )
    }
}
