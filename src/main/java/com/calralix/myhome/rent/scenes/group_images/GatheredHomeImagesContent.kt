/*
 * Builds the gathered-home image viewer from a selected model, passing the fragment's account and
 * cached favorites as Compose state so the viewer recomposes when they change. Navigation
 * callbacks are small function objects that hold the fragment and model, and the favorite button
 * gets a no-op callback.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel

internal class GatheredHomeImagesContent(
    private val selectedGatheredHomeModel: SelectedGatheredHomeModel?,
    private val fragment: ImageViewerForGatheredHomeImagesFragment
) {
    /**
     * Must run inside composition, since collectAsState and observeAsState subscribe to the
     * account flow and the favorites LiveData only while this call stays composed.
     */
    @Composable
    fun invoke() {
        // A null model gives empty lists and start page 0, so the viewer still renders without
        // data.
        ImageViewerForGatheredHomeImages(
            homeMediaModelList = selectedGatheredHomeModel?.allDealerImageList ?: emptyList(),
            selectedHomeInfoList = selectedGatheredHomeModel?.homeInfoList ?: emptyList(),
            userId = fragment.mainActivityViewModel.account.collectAsState(),
            favoriteHomes = fragment.mainActivityViewModel.cachedFavoriteModelList.observeAsState(),
            deviceType = fragment.deviceType,
            startPageNum = selectedGatheredHomeModel?.selectedNum ?: 0,
            navigateToDetail = HomeDetailSelectionLambda(selectedGatheredHomeModel, fragment),
            navigateToInquiry = ImageViewerInquiryLambda(fragment, selectedGatheredHomeModel),
            navigateToOtherWebView = ImageWebViewLambda(fragment),
            onClickFavoriteButton = NoOpBooleanLambda,
            modifier = Modifier.fillMaxSize()
        )
    }
}
