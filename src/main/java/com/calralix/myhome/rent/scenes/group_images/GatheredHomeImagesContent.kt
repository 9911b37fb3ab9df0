package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier

import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel

/**
 * Builds the viewer for one selection. Account and favorites are read as Compose state, so their
 * changes recompose the screen.
 */
internal class GatheredHomeImagesContent(
    private val selectedGatheredHomeModel: SelectedGatheredHomeModel?,
    private val fragment: ImageViewerForGatheredHomeImagesFragment
) {
    @Composable
    fun invoke() {
        // A null model gives empty lists and selectedNum 0, so the viewer still renders without
        // data.
        ImageViewerForGatheredHomeImages(
            homeMediaModelList = selectedGatheredHomeModel?.allDealerImageList ?: emptyList(),
            homeInfoList = selectedGatheredHomeModel?.homeInfoList ?: emptyList(),
            accountInfo = fragment.mainActivityViewModel.account.collectAsState(),
            cachedFavoriteList = fragment.mainActivityViewModel.cachedFavoriteModelList.observeAsState(),
            deviceSize = fragment.deviceType,
            selectedNum = selectedGatheredHomeModel?.selectedNum ?: 0,
            showDetail = HomeDetailSelectionLambda(selectedGatheredHomeModel, fragment),
            showInquiry = ImageViewerInquiryLambda(fragment, selectedGatheredHomeModel),
            showWebView = ImageWebViewLambda(fragment),
            logout = NoOpBooleanLambda,
            modifier = Modifier.fillMaxSize()
        )
    }
}
