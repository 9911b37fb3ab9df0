/*
 * Shows a swipeable row of home images with each image's title and a page indicator below it.
 * HomeDetailImageViewer keeps the pager state and draws HomeDetailAppearancePager only when there
 * are images. HomeAppearance loads each page's URL with Coil and shows a spinner, the image or an
 * error text. When canMoveGatheredHomeImages is true, the last item is an entry to the gathered
 * images: it is dimmed, tapping it does not open that single image, an overlay icon calls
 * showGatheredHomeImages, and it is left out of the page count.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_detail.StableImageDataModel

@Composable
fun HomeDetailImageViewer(
    imageDataList: List<StableImageDataModel>,
    canMoveGatheredHomeImages: Boolean = true,
    showGatheredHomeImages: (Boolean) -> Unit,
    showHomeAppearance: (Int) -> Unit,
    modifier: Modifier,
) {
    // The remember call runs before the emptiness check, so its place in the composition does not
    // depend on whether the list is empty.
    val state = rememberPagerState()
    // An empty list renders nothing; the pager below reads items[pageIndex] and needs at least one
    // item.
    if (imageDataList.isNotEmpty()) {
        HomeDetailAppearancePager(
            imageDataList,
            state,
            canMoveGatheredHomeImages,
            showGatheredHomeImages,
            showHomeAppearance,
            modifier,
        )
    }
}

@Composable
fun HomeDetailAppearancePager(
    items: List<StableImageDataModel>,
    pagerState: PagerState,
    canMoveGatheredHomeImages: Boolean = true,
    showGatheredHomeImages: (Boolean) -> Unit,
    showHomeAppearance: (Int) -> Unit,
    modifier: Modifier,
) {
    val itemSize = items.size
    // Reading currentPage during composition makes this function recompose whenever the page
    // changes, which keeps the overlay icon, title and indicator in step with the swipe.
    val pageIndex = pagerState.currentPage
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            HorizontalPager(
                count = items.size,
                state = pagerState,
            ) { page ->
                HomeAppearance(
                    items[page].url,
                    // The last page is dimmed when it leads to the gathered images
                    if (page + 1 == itemSize && canMoveGatheredHomeImages) 0.5f else 1.0f,
                    Modifier
                        .height(dimensionResource(id = R.dimen.home_appearance_height))
                        .fillMaxSize()
                        .clickable {
                            // A tap opens the single image on every page except the last one when
                            // that page leads to the gathered images. For example, with 4 items
                            // and canMoveGatheredHomeImages true, pages 0 to 2 open and page 3
                            // does nothing.
                            if (page + 1 < itemSize || !canMoveGatheredHomeImages && page + 1 == itemSize) {
                                showHomeAppearance(page)
                            }
                        }
                )
            }

            // On the last page the centred icon passes true, and on earlier pages the top-end icon
            // passes false; with canMoveGatheredHomeImages false neither icon appears.
            if (canMoveGatheredHomeImages && (pageIndex + 1) == itemSize) {
                Image(
                    painter = painterResource(id = R.drawable.ic_show_more_images),
                    contentDescription = stringResource(id = R.string.show_more_images),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable {
                            showGatheredHomeImages(true)
                        }.padding(8.dp),
                )
            } else if (canMoveGatheredHomeImages) {
                Image(
                    painter = painterResource(id = R.drawable.ic_show_all_images),
                    contentDescription = stringResource(id = R.string.show_all_images),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .clickable {
                            showGatheredHomeImages(false)
                        }.padding(8.dp),
                )
            }
        }

        // This stays in range because currentPage is always below items.size, which is at least 1
        // here.
        val imageDataTitle = items[pageIndex].title
        Text(
            text = imageDataTitle,
            modifier = Modifier
                .padding(top = 8.dp)
                .align(alignment = Alignment.CenterHorizontally)
        )
        // Dots for up to 10 pages, otherwise a numeric counter; nothing on the gathered-images page
        if ((if (canMoveGatheredHomeImages) (itemSize - 1) in 1..10 else itemSize in 1..10) && ((pageIndex + 1) < itemSize || (!canMoveGatheredHomeImages && (pageIndex + 1) == itemSize))) {
            // With canMoveGatheredHomeImages true and 5 items, the real count is 4, so pages 0 to
            // 3 show four dots and the last page falls through to the spacer.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(24.dp),
                pageCount = if (canMoveGatheredHomeImages) itemSize - 1 else itemSize,
            )
        } else if ((pageIndex + 1) >= itemSize && (canMoveGatheredHomeImages || (pageIndex + 1) != itemSize)) {
            // This branch is reached only on the last page with canMoveGatheredHomeImages true,
            // because being on the last page already makes pageIndex + 1 equal itemSize. It keeps
            // the same 24dp row height as the dots and the counter.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(24.dp),
            )
        } else {
            // This branch is used when there are more than 10 real pages. For example, 12 items
            // with canMoveGatheredHomeImages true give 11 real pages, so index 2 shows "3/11".
            Text(
                text = "${pageIndex + 1}/${if (canMoveGatheredHomeImages) itemSize - 1 else itemSize}",
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .height(24.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun HomeAppearance(
    url: String,
    alpha: Float,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val imageLoader = ImageLoader(context)
    // Size.ORIGINAL asks Coil for the image at its source resolution instead of scaling it to the
    // view.
    val painter = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context)
            .data(url)
            .size(Size.ORIGINAL)
            .build(),
        imageLoader = imageLoader,
    )
    val painterState = painter.state
    // Empty is the state before the request starts, so it shows the same spinner as Loading. The
    // spinner and error boxes use fillMaxSize and not the caller's modifier, so the height and tap
    // handler apply only to a loaded image.
    if (painterState is AsyncImagePainter.State.Loading || painterState is AsyncImagePainter.State.Empty) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    } else if (painterState is AsyncImagePainter.State.Success) {
        // The caller's alpha is what dims the gathered-images page.
        Image(painter = painter, contentDescription = null, modifier = modifier, alpha = alpha)
    } else {
        // Every other state, which in practice means a failed load, shows the error text in place
        // of the image.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            Text(
                text = stringResource(id = R.string.load_image_error),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
