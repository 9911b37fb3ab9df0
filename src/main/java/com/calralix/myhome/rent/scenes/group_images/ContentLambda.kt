package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

/**
 * Composable body for the gathered images screen, joining view-model state with the callback
 * classes in this package.
 */
internal class ContentLambda(
    private val fragment: GatheredHomeImagesFragment,
    private val composeView: ComposeView
) : @Composable (Composer, Int) -> Unit {
    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        // Only the sides and top get navigation-bar padding, not the bottom. Every state starts as
        // null until its source emits, and the parent falls back to the shared one while null.
        GatheredHomeImagesContent(
            modifier = Modifier.windowInsetsPadding(
                WindowInsets.navigationBars.only(
                    sides = WindowInsetsSides.Horizontal + WindowInsetsSides.Top
                )
            ),
            homeInfoParent = fragment.gatheredHomeImagesViewModel.homeInfoParent.collectAsState(null).value
                ?: fragment.sharedGroupImageViewModel.sharedHomeInfoParent,
            pageSid = fragment.sharedGroupImageViewModel.detailPsid,
            isGuest = fragment.mainActivityViewModel.account.collectAsState(null),
            mediaModels = fragment.sharedGroupImageViewModel.homeMediaModels.collectAsState(null),
            tutorialState = fragment.gatheredHomeImagesViewModel.isShowTutorial.collectAsState(null),
            progressState = fragment.gatheredHomeImagesViewModel.showProgressDialogState.collectAsState(
                null
            ),
            favoriteModelList = fragment.mainActivityViewModel.cachedFavoriteModelList.observeAsState(),
            firstCallback = FirstCallbackLambda(fragment, composeView),
            showDetail = ShowDetailLambda(fragment),
            showInquiry = InquiryLambda(fragment),
            closeTutorial = CloseTutorialLambda(fragment),
            showFavListDialog = EmptyTutorialLambda,
            isTablet = fragment.isTablet()
        )
    }
}
