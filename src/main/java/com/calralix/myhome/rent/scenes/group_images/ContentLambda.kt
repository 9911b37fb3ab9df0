/*
 * Builds the grouped-images screen's Compose content from the fragment's view models. Flows are
 * collected as Compose state and the favorites LiveData is observed. Each user action is wired to
 * a small callback class that holds the fragment, and favorite-button clicks go to a handler that
 * does nothing.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

internal class ContentLambda(
    private val fragment: GatheredHomeImagesFragment,
    private val composeView: ComposeView
) {
    /**
     * This must run inside composition, and every collectAsState and observeAsState subscription
     * lasts only while this call stays composed. Most inputs are passed as State objects, so they
     * are read inside the content. The parent home info is the exception: its .value is read here,
     * so a new parent recomposes this function itself. The category handler also receives the
     * ComposeView, while the other callbacks only get the fragment.
     */
    @Composable
    operator fun invoke() {
        // Only the sides and top get navigation-bar padding, not the bottom. The parent falls back to
        // the shared one while the view model has none.
        GatheredHomeImagesContent(
            modifier = Modifier.windowInsetsPadding(
                WindowInsets.navigationBars.only(
                    sides = WindowInsetsSides.Horizontal + WindowInsetsSides.Top
                )
            ),
            parentHomeInfo = fragment.gatheredHomeImagesViewModel.homeInfoParent.collectAsState().value
                ?: fragment.sharedGroupImageViewModel.sharedHomeInfoParent,
            detailPsid = fragment.sharedGroupImageViewModel.detailPsid,
            userId = fragment.mainActivityViewModel.account.collectAsState(),
            groupImagesUiState = fragment.sharedGroupImageViewModel.homeMediaModels.collectAsState(),
            isShowTutorial = fragment.gatheredHomeImagesViewModel.isShowTutorial.collectAsState(),
            progressDialogState = fragment.gatheredHomeImagesViewModel.showProgressDialogState.collectAsState(),
            favoriteHomes = fragment.mainActivityViewModel.cachedFavoriteModelList.observeAsState(),
            onNavigateByDealer = CategoryClickHandler(fragment, composeView),
            onNavigateHomeDetail = ShowDetailLambda(fragment),
            onNavigateInquiry = InquiryLambda(fragment),
            onCloseTutorial = CloseTutorialLambda(fragment),
            onClickFavoriteButton = EmptyTutorialLambda,
            isTablet = fragment.isTablet()
        )
    }
}
