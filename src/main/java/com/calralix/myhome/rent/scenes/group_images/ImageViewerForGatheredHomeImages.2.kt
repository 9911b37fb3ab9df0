package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowLeft
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.BottomCenter
import androidx.compose.ui.Alignment.Companion.TopCenter
import androidx.compose.ui.Alignment.Companion.TopEnd
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.MediaModel
import com.calralix.myhome.rent.scenes.theme.black

// Shows a pager of gathered home images, with previous and next arrows,
// a page counter and a bottom area for the client category and comment.
@OptIn(
    ExperimentalPagerApi::class)
@Composable
fun ScrollableGatheredImageViewer(
    items: List<HomeMediaModel>,
    pagerState: PagerState,
    toggleVisibilityOfDealerInfoFields: (Boolean) -> Unit,
    showNextPage: () -> Unit = {},
    showPrevPage: () -> Unit = {},
    navigateToOtherWebView: (String) -> Unit,
    determineHomeIds: (uniqeId: String, preferred_fdid: String, ddid: String, dealerLogoImage: String, inquiryFormUrl: String, pi: String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = TopStart) {
        HorizontalPager(
            count = items.size,
            modifier =
            modifier,
            state = pagerState
        ) { page ->
            // Our page content
            HomeDetailContentItem(items[page], toggleVisibilityOfDealerInfoFields, navigateToOtherWebView, sendTDWithEventName, Modifier.fillMaxSize().background(
                black
            ))
        }

        // This is the item count, not the last index. For 3 items the pages are 0..2.
        val last = items.size
        val currentPage = pagerState.currentPage
        // Indexing by the pager's current page assumes items is non-empty and the page is within
        // range; an empty list would throw here.
        val homeMediaModel = items[currentPage]
        // This runs during composition, not in an effect, so it fires on every recomposition and
        // again each time the page changes. The callback must tolerate repeated calls with the
        // same values.
        determineHomeIds(homeMediaModel.detailInfo.partner.id,
            homeMediaModel.detailInfo.psid,
            homeMediaModel.detailInfo.dealerName,
            homeMediaModel.detailInfo.partner.logoUrl,
            homeMediaModel.detailInfo.inquiryFormUrl,
            homeMediaModel.detailInfo.partner.id,
        )

        // Hidden on the final page: with 3 items, page 2 gives 2 + 1 == 3, so no next arrow. A
        // single item shows neither arrow.
        if (last > 1 && currentPage + 1 != last) {
            Icon(
                imageVector = Icons.Outlined.KeyboardArrowRight,
                contentDescription = stringResource(id = R.string.next),
                modifier = Modifier
                    .align(TopEnd)
                    .padding(16.dp)
                    .clickable {
                        showNextPage()
                    },
                tint = Color.White,
            )
        }

        // Hidden on the first page, so the pager is never asked to move before page 0.
        if (last > 1 && pagerState.currentPage != 0) {
            Icon(
                imageVector = Icons.Outlined.KeyboardArrowLeft,
                contentDescription = stringResource(id = R.string.prev),
                modifier = Modifier
                    .align(TopStart)
                    .padding(16.dp)
                    .clickable {
                        showPrevPage()
                    },
                tint = Color.White,
            )
        }

        // The counter is 1-based. Page 0 of 3 reads "1/3".
        Text(
            "${currentPage + 1}/$last",
            modifier = Modifier
                .offset(y = 16.dp)
                .align(TopCenter),
            color = MaterialTheme.colorScheme.onPrimary
        )

        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .align(BottomCenter)) {
            val (clientCategory, comment) = createRefs()
            // A null category name shows as empty text, so the row keeps its place at the top.
            WhiteBorderedText(text = homeMediaModel.media.clientCategoryName ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(clientCategory) {
                        top.linkTo(parent.top)
                    })

            // Only HomeImageModel carries a comment. Other media types yield null, and the comment
            // box is left out.
            val commentText = (homeMediaModel.media as? MediaModel.HomeImageModel)?.comment
            if (!commentText.isNullOrEmpty()) {
                MultilineWhiteOutlinedComment(
                    commentText,
                    modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(comment) {
                        // The comment sits directly under the category row inside the fixed 70dp
                        // bottom area.
                        top.linkTo(clientCategory.bottom)
                    })
            }
        }
    }
}
