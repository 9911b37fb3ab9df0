/*
 * Renders a gallery of home media, grouped into sections by dealer name, in a lazy vertical grid,
 * along with an empty-state screen and a network-error dialog. The public content entry chooses
 * between the empty screen and the grid based on uiState's media list, and shows the dialog
 * whenever apiState is an error. The grid watches its scroll position and calls onLoadMore when it
 * reaches the end while a next page exists. For each dealer it emits a full-width title row, a
 * full-width partner row and one thumbnail cell per media item. calculateSelectedNum turns a
 * section-local index into a position across all dealer sections.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.PanoramaHorizontal
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.MediaModel
import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel
import com.calralix.myhome.rent.domain.models.group_images.SharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.domain.models.group_images.LocalSharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.components.SimpleNetworkAlertDialog
import com.calralix.myhome.rent.scenes.components.clickableNoRipple
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.showDetailButtonBackGround
import com.calralix.myhome.rent.scenes.transformers.CoilSquareCropTransformation
import com.calralix.myhome.rent.util.TreasureDataUtil

/**
 * Column count for phones: the grid passes this as GridCells.Fixed, and header rows span all of
 * it.
 */
private const val PHONE_GRID_ROWS = 3
/**
 * Column count used instead of the phone value when isTablet is true, both for the grid and for
 * header spans.
 */
private const val TABLET_GRID_ROWS = 10
/**
 * Passed to the Int overload of RoundedCornerShape, which takes a percentage, so 50 rounds each
 * end into a half circle and gives the "to detail" label a pill shape.
 */
private const val TO_DETAIL_ROUNDED_CORNER_SHAPE = 50

/**
 * Entry point that chooses empty state or grid from the current media list; reading uiState.value
 * here means the choice is remade whenever that state changes.
 */
@Composable
fun GatheredHomeImagesGroupByDealerContent(
    modifier: Modifier = Modifier,
    uiState: State<GatheredHomeImagesUiState>,
    apiState: State<GatheredImagesGetConditionUiState>,
    homeInfoList: List<HomeInfo>,
    inquiryHomeInfo: Pair<HomeMediaModel, HomeInfo>?,
    detailPsid: String?,
    onLoadMore: () -> Unit,
    onNavigateViewer: (Int, SelectedGatheredHomeModel) -> Unit,
    onNavigateHomeDetail: (HomeInfo) -> Unit,
    onNavigateInquiry: (String?, HomeInfo) -> Unit,
    isTablet: Boolean = false
) {
    // The empty screen only needs the inquiry pair; the grid gets everything else, so
    // inquiryHomeInfo is unused when media exist.
    if (uiState.value.mediaList.isEmpty()) {
        EmptyImageGroupByDealer(pair = inquiryHomeInfo, onNavigateInquiry = onNavigateInquiry)
    } else {
        GatheredHomeImagesGroupByDealer(
            modifier = modifier,
            uiState = uiState,
            apiState = apiState,
            homeInfoList = homeInfoList,
            detailPsid = detailPsid,
            onLoadMore = onLoadMore,
            onNavigateViewer = onNavigateViewer,
            onNavigateHomeDetail = onNavigateHomeDetail,
            isTablet = isTablet
        )
    }

    // Drawn after, and in addition to, whichever branch ran, so an error shows the dialog over the
    // empty screen or over a grid that already has items.
    if (apiState.value is GatheredImagesGetConditionUiState.Error) {
        SimpleNetworkAlertDialog()
    }
}

/**
 * Grid of dealer sections with paging. It receives State objects rather than values so that the
 * end-of-list check below can read them inside derivedStateOf.
 */
@Composable
private fun GatheredHomeImagesGroupByDealer(
    modifier: Modifier = Modifier,
    uiState: State<GatheredHomeImagesUiState>,
    apiState: State<GatheredImagesGetConditionUiState>,
    homeInfoList: List<HomeInfo>,
    detailPsid: String?,
    onLoadMore: () -> Unit,
    onNavigateViewer: (Int, SelectedGatheredHomeModel) -> Unit,
    onNavigateHomeDetail: (HomeInfo) -> Unit,
    isTablet: Boolean = false
) {
    val context = LocalContext.current
    // Resolved on every recomposition and handed down to each thumbnail's click handler.
    val treasureData = TreasureDataUtil.getTreasureData(context)
    val trackingModel = LocalSharedGatheredHomeImagesTrackingModel.current
    // Holds the column count; it starts at the phone value and is switched before the grid is
    // built.
    var rows = PHONE_GRID_ROWS
    val listState = rememberLazyGridState()

    // If the user has scrolled to the bottom of the list and there is a next page,
    // we run the function to load more items
    val isReachedToListEnd by remember {
        derivedStateOf {
            val isReached = run {
                // True when the last laid-out item is the final one; for example, with 40 items in
                // total, first visible index 31 and 9 visible items, 31+9=40 matches.
                // totalItemsCount also counts the trailing loading item and the header rows.
                uiState.value.isExistNextPage && listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size == listState.layoutInfo.totalItemsCount
            }
            isReached
        }
    }

    // We save the current state until we want to change it
    val currentOnAppearLastItem by rememberUpdatedState(onLoadMore)

    // Keyed on Unit so the collector starts once and survives recompositions. It calls the latest
    // onLoadMore through the updated-state wrapper, not the lambda captured at first composition.
    LaunchedEffect(Unit) {
        // snapshotFlow only emits when the derived value changes, so loading is triggered once per
        // false-to-true transition rather than on every scroll frame.
        snapshotFlow { isReachedToListEnd }.collect {
            if (it) {
                currentOnAppearLastItem()
            }
        }
    }

    // Must be set before GridCells.Fixed and the loading item's span read it.
    if (isTablet) {
        rows = TABLET_GRID_ROWS
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(rows),
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(0.dp),
    ) {
        // Computed inside the grid's content lambda, so the grouping reruns whenever that lambda
        // does. groupBy keeps keys in order of first appearance, so sections follow the order of
        // the list returned for detailPsid.
        val mediaListByDealerMap = uiState.value.getMediaListPrependedDetail(psid = detailPsid)
            .groupBy { m ->
                m.detailInfo.dealerName
            }

        // Every key produced by groupBy has at least one element, which dealerItems relies on when
        // it calls first(). The empty-list fallback therefore never replaces a real list.
        mediaListByDealerMap.keys.forEach { name ->
            dealerItems(
                gridScope = this,
                mediaList = mediaListByDealerMap[name] ?: listOf(),
                dealerName = name,
                mediaListByDealerMap = mediaListByDealerMap,
                homeInfoList = homeInfoList,
                trackingModel = trackingModel,
                treasureData = treasureData,
                onNavigateViewer = onNavigateViewer,
                onNavigateHomeDetail = onNavigateHomeDetail,
                isTablet = isTablet
            )
        }

        // Spans the full width so the loading footer sits below all sections. The factory returns
        // a function that is applied to this item scope.
        item(span = { GridItemSpan(rows) }) {
            LoadingGridItem(apiState, uiState)(this)
        }
    }
}

/**
 * Adds one dealer's section to the grid scope. It is a plain function rather than a composable,
 * and composable code runs only inside the item lambdas. The two header rows and every thumbnail
 * share the caller's modifier.
 */
private fun dealerItems(
    modifier: Modifier = Modifier,
    gridScope: LazyGridScope,
    mediaList: List<HomeMediaModel>,
    dealerName: String,
    mediaListByDealerMap: Map<String, List<HomeMediaModel>>,
    homeInfoList: List<HomeInfo>,
    trackingModel: SharedGatheredHomeImagesTrackingModel? = null,
    treasureData: TreasureDataUtil? = null,
    onNavigateViewer: (Int, SelectedGatheredHomeModel) -> Unit,
    onNavigateHomeDetail: (HomeInfo) -> Unit,
    isTablet: Boolean = false
) {
    val rows = if (isTablet) TABLET_GRID_ROWS else PHONE_GRID_ROWS
    // Header data comes from the first media item only. When several homes share a dealer name,
    // the logo and the detail link belong to whichever home appeared first.
    val detailInfo = mediaList.first().detailInfo

    // The dealer title fills a whole row by spanning every column.
    gridScope.item(span = { GridItemSpan(rows) }) { // space-1
        Text(
            stringResource(
                R.string.gathered_home_images_by_dealer_title,
                detailInfo.dealerName
            ),
            modifier = modifier.padding(
                start = dimensionResource(R.dimen.gathered_home_images_by_dealer_title_end_margin),
                top = dimensionResource(R.dimen.gathered_home_images_by_dealer_title_start_margin)
            ),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal
        )
    }

    // This row holds the partner label, the partner logo and the link to the home detail.
    gridScope.item(span = { GridItemSpan(rows) }) { // space-2
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = dimensionResource(R.dimen.gathered_home_images_by_dealer_partner_start_margin)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.gathered_home_images_by_dealer_partner_label),
                fontSize = 14.sp
            )

            val context = LocalContext.current
            // Loads the partner logo from its URL with a crossfade. Loading and failure both show
            // the shared placeholder.
            val imageRequest = ImageRequest.Builder(context)
                .data(detailInfo.partner.logoUrl)
                .crossfade(true)
                .build()
            AsyncImage(
                model = imageRequest,
                contentDescription = "",
                modifier = modifier.widthIn(
                    min = dimensionResource(R.dimen.gathered_home_images_by_dealer_partner_image_width_min),
                    max = dimensionResource(R.dimen.gathered_home_images_by_dealer_partner_image_width_max)
                ),
                placeholder = painterResource(R.drawable.group_images_placeholder),
                error = painterResource(R.drawable.group_images_placeholder),
                contentScale = ContentScale.FillWidth
            )

            // On phones the weighted spacer pushes the detail label to the row's end; on tablets a
            // fixed 32dp gap keeps it next to the logo.
            if (isTablet) {
                Spacer(modifier = Modifier.width(32.dp))
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
            // The modifier order matters here. clickable comes first, so the tap area includes the
            // outer padding. The outer padding then insets the black pill, and the inner padding
            // insets the text within the pill.
            Text(
                text = stringResource(R.string.gathered_home_images_by_dealer_to_detail),
                modifier = Modifier
                    .clickableNoRipple(
                        onClick = {
                            homeInfoList.firstOrNull { it.psid == detailInfo.psid }
                                ?.let { onNavigateHomeDetail(it) }
                        }
                    )
                    .padding(
                        start = dimensionResource(R.dimen.gathered_home_images_by_dealer_to_detail_padding_horizontal),
                        top = dimensionResource(R.dimen.gathered_home_images_by_dealer_to_detail_padding_top),
                        end = dimensionResource(R.dimen.gathered_home_images_by_dealer_to_detail_padding_horizontal),
                    )
                    .background(
                        Color.Black, RoundedCornerShape(TO_DETAIL_ROUNDED_CORNER_SHAPE)
                    )
                    .padding(
                        horizontal = dimensionResource(R.dimen.gathered_home_images_by_dealer_to_detail_text_padding_horizontal),
                        vertical = dimensionResource(R.dimen.gathered_home_images_by_dealer_to_detail_text_padding_vertical)
                    ),
                color = MaterialTheme.colorScheme.onSecondary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    // One cell per media item. The index is local to this dealer's section, not to the whole grid.
    gridScope.itemsIndexed(mediaList) { index, itemModel ->
        CategoryImage(
            model = itemModel.media,
            modifier = modifier
                .padding(all = dimensionResource(R.dimen.gathered_home_images_by_dealer_image_padding))
                .height(dimensionResource(R.dimen.gathered_home_images_by_dealer_image_height))
                .clickable {
                    // The call returns a function that is invoked at once inside the click lambda.
                    // It receives the whole dealer map, the dealer name and the local index, from
                    // which a global position can be derived.
                    DealerItemsTrackingAndViewer(
                        treasureData = treasureData,
                        trackingModel = trackingModel,
                        item = itemModel,
                        onNavigateViewer = onNavigateViewer,
                        mediaListByDealerMap = mediaListByDealerMap,
                        dealerName = dealerName,
                        index = index,
                        homeInfoList = homeInfoList
                    )()
                }
        )
    }
}

/**
 * Draws one thumbnail cell. It falls back to a bundled drawable only for video or panorama media
 * without a thumbnail; any other media type always goes through the network loader.
 */
@Composable
private fun CategoryImage(
    model: MediaModel,
    modifier: Modifier,
) {
    // The result may be null or empty, and the branches below test both cases.
    val thumbUrl = model.thumbnailUrl()

    val isVideo = model is MediaModel.HomeVideoModel
    val isPanorama = model is MediaModel.HomePanoramaModel

    // 表示する順番(全く画像が取れなかった場合はVideoの画像を表示したいため、boxを使って重ねる
    // 1. image
    // 2.PlayIcon/PanoramaIcon
    // 3.Video/Panorama image
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        if (isVideo && thumbUrl.isNullOrEmpty()) {
            // fallback for thumbnail不存在の時
            Image(
                painter = painterResource(id = R.drawable.ic_default_video),
                contentDescription = stringResource(id = R.string.video),
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        } else if (isPanorama && thumbUrl.isNullOrEmpty()) {
            Image(
                painter = painterResource(id = R.drawable.ic_default_panorama),
                contentDescription = stringResource(id = R.string.panorama),
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                contentScale = ContentScale.Crop
            )
        } else {
            // media
            val context = LocalContext.current
            // Square-crops the thumbnail before display. An empty or null URL still reaches the
            // loader, which then shows the placeholder as its error painter.
            val imageRequest = ImageRequest.Builder(context)
                .data(thumbUrl)
                .crossfade(true)
                .transformations(CoilSquareCropTransformation())
                .build()

            val isHomeImageModel = model is MediaModel.HomeImageModel
            // Only plain images are drawn at full opacity. Video and panorama thumbnails use 0.7
            // alpha over the black background set below, which darkens them under the centred
            // icon.
            val originAlpha = if (isHomeImageModel) 1.0F else 0.7F
            AsyncImage(
                model = imageRequest,
                contentDescription = "",
                modifier = if (isHomeImageModel) {
                    Modifier.fillMaxSize()
                } else {
                    Modifier
                        .fillMaxSize()
                        .background(Color.Black)
                },
                placeholder = painterResource(R.drawable.group_images_placeholder),
                error = painterResource(R.drawable.group_images_placeholder),
                contentScale = ContentScale.FillWidth,
                alpha = originAlpha
            )

            // icon
            // video
            if (isVideo) {
                // Half-size play icon centred on top of the video thumbnail.
                Image(
                    painter = painterResource(id = R.drawable.ic_video),
                    contentDescription = stringResource(id = R.string.video),
                    modifier = Modifier
                        .fillMaxSize(0.5f)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
                // panorama
            } else if (isPanorama) {
                // Panorama icon at half size, tinted with the theme's onSecondary colour.
                Icon(
                    imageVector = Icons.Outlined.PanoramaHorizontal,
                    contentDescription = stringResource(id = R.string.panorama),
                    modifier = Modifier
                        .fillMaxSize(0.5f)
                        .align(Alignment.Center),
                    tint = MaterialTheme.colorScheme.onSecondary
                )
            }
        }
    }
}

/**
 * Centred message shown when there is no media. The inquiry button appears only when the caller
 * passes a pair, and it sends that home's inquiry form URL (which may be null) together with its
 * HomeInfo.
 */
@Composable
fun EmptyImageGroupByDealer(
    modifier: Modifier = Modifier,
    pair: Pair<HomeMediaModel, HomeInfo>?,
    onNavigateInquiry: (String?, HomeInfo) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = stringResource(R.string.gathered_home_images_by_dealer_no_image),
            modifier = modifier
        )

        // With a null pair, only the message is shown.
        if (pair != null) {
            OutlinedButton(
                onClick = {
                    onNavigateInquiry(pair.first.detailInfo.inquiryFormUrl, pair.second)
                },
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = showDetailButtonBackGround),
                content = {
                    Text(text = "dddd")
                }
            )
        }
    }
}

/**
 * Spinner centred horizontally and aligned to the top of its column.
 */
@Composable
fun LoadingIndicator() {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Converts a section-local index into a position across all dealer sections by adding the sizes of
 * every section that comes before the named dealer in map iteration order. For example, with
 * sections A(5), B(3), C(4), dealer C with index 2 gives 2+5+3=10. An unknown dealer name yields
 * index plus the total item count.
 */
internal fun calculateSelectedNum(
    dealerName: String,
    mediaListByDealerMap: Map<String, List<HomeMediaModel>>,
    index: Int
): Int {
    var itemIndex = index
    // index of dealer position
    mediaListByDealerMap.forEach { map ->
        if (map.key == dealerName) {
            // Returns from the whole function on the first matching key, so later sections are
            // never added.
            return itemIndex
        }
        itemIndex += map.value.size
    }
    return itemIndex
}

/**
 * Preview of the grid composable itself, bypassing the public entry's empty-state check. It uses a
 * default UI state, a None API state and no-op callbacks.
 */
@Preview
@Composable
fun GroupImagesByDealerPreview() {
    MyHomeRentTheme {
        GatheredHomeImagesGroupByDealer(
            uiState = remember { mutableStateOf(GatheredHomeImagesUiState()) },
            apiState = remember { mutableStateOf<GatheredImagesGetConditionUiState>(GatheredImagesGetConditionUiState.None) },
            homeInfoList = listOf(),
            detailPsid = null,
            onLoadMore = {},
            onNavigateViewer = { _, _ -> },
            onNavigateHomeDetail = { _ -> },
        )
    }
}
