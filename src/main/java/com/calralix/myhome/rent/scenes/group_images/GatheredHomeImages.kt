/*
 * Renders a home's photos grouped into category cards, plus street view links and a bottom bar
 * with detail, inquiry and favorite buttons, all in Jetpack Compose. The stateful
 * GatheredHomeImagesContent picks the HomeInfo to show, feeds it to the street view and favorite
 * view models, collects their flows, and chooses between the expired, empty and normal screens.
 * The stateless overload builds the category map, which includes a leading "all images"
 * pseudo-category, and draws the grid, the tutorial dialog and the bottom bar. Each card passes up
 * to four media to SplittableGatheredHomeImagesImage, which chooses a single image or a 2x2 tile,
 * and CategoryImage adds video and panorama overlays on top of Coil-loaded thumbnails.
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Mail
import androidx.compose.material.icons.outlined.PanoramaHorizontal
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.group_images.HomeImageCategoryModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.MediaModel
import com.calralix.myhome.rent.domain.models.street_view.StreetViewInfo
import com.calralix.myhome.rent.domain.usecases.models.HomeGroupId
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.extension.OnBottomReached
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.components.FavoriteButton
import com.calralix.myhome.rent.scenes.components.NetworkAlertMessageDialog
import com.calralix.myhome.rent.scenes.components.NetworkAlertMessageDialogUiState
import com.calralix.myhome.rent.scenes.components.clickableNoRipple
import com.calralix.myhome.rent.scenes.main.FavoriteViewModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.inquiryButtonColor
import com.calralix.myhome.rent.scenes.theme.showDetailButtonBackGround
import com.calralix.myhome.rent.scenes.transformers.CoilSquareCropTransformation
import com.calralix.myhome.rent.util.TreasureDataUtil
import com.calralix.myhome.rent.workflow.HomeDetailNativeWorkflow
import timber.log.Timber

/**
 * Upper bound on thumbnails handed to a card preview, matching the four slots that CategoryImages
 * can fill.
 */
private const val MAX_CATEGORY_IMAGES: Int = 4

/**
 * Despite the name, this value and TABLET_ROWS set the column count of GridCells.Fixed for the
 * category grid, so a phone shows 2 columns and a tablet 8.
 */
private const val PHONE_ROWS: Int = 2
private const val TABLET_ROWS: Int = 8

/**
 * Stateful entry point: unwraps the State inputs, resolves which home is shown, pushes it into the
 * view models and delegates drawing to the stateless overload below.
 */
@Composable
fun GatheredHomeImagesContent(
    modifier: Modifier = Modifier,
    parentHomeInfo: HomeInfoParent?,
    detailPsid: String?,
    userId: State<UserModel>,
    groupImagesUiState: State<GatheredHomeImagesUiState>,
    isShowTutorial: State<Boolean>,
    progressDialogState: State<NetworkAlertMessageDialogUiState>,
    favoriteHomes: State<LiveDataEvent<List<FavoriteModel>>?>,
    imageViewerViewModel: ImageViewerForGatheredHomeImagesViewModel = hiltViewModel(),
    favoriteViewModel: FavoriteViewModel = hiltViewModel(),
    onNavigateByDealer: ((categoryId: Int, category: HomeImageCategoryModel) -> Unit)? = null,
    onNavigateHomeDetail: ((info: HomeInfo) -> Unit)? = null,
    onNavigateInquiry: ((inquiryFormUrl: String, info: HomeInfo) -> Unit)? = null,
    onCloseTutorial: (dontShow: Boolean) -> Unit,
    onClickFavoriteButton: ((isFavorite: Boolean) -> Unit),
    isTablet: Boolean = false,
    gatheredHomeImagesStreetViewViewModel: GatheredHomeImagesStreetViewViewModel = hiltViewModel()
) {
    // A null event, or no favorites, yields an empty list, so the home is then not shown as a
    // favorite.
    val favoriteHomeIds = favoriteHomes.value?.peekContent()?.map { it.psid } ?: emptyList()
    val shouldDisplayMailIcon =
        imageViewerViewModel.shouldDisplayMailIcon.collectAsState()
    val totalUsersRegisteringFavorite = favoriteViewModel.totalUsersRegisteringFavorite.collectAsState()
    // With no detailPsid the parent home is used; otherwise the first child whose psid equals
    // detailPsid. If no child matches, info is null, and the bottom buttons and favorite toggle
    // then do nothing when tapped.
    val info = if (detailPsid == null) {
        parentHomeInfo?.homeInfo
    } else {
        parentHomeInfo?.childHomeInfo?.firstOrNull {
            it.psid == detailPsid
        }
    }
    // These calls run in the composable body, so every recomposition with a resolved info repeats
    // them. The favorite count refresh only happens when groupID is present and HomeGroupId.new
    // returns non-null for it.
    if (info != null) {
        gatheredHomeImagesStreetViewViewModel.setHomeInfo(info)
        info.groupID?.let {
            HomeGroupId.new(it)?.let { groupId ->
                Timber.d("updateTotalUsers") // デバッグ用ログ
                favoriteViewModel.updateTotalUsersRegisteringFavorite(groupId)
            }
        }
    }

    // Expiry is checked first, so an expired result shows the terms error even when it has media.
    // The empty message needs both an empty list and a Success dialog state, so an empty list
    // during loading still goes to the normal branch.
    if (groupImagesUiState.value.isExpired) {
        TermsError(Modifier.fillMaxSize()) // 期限切れの場合
    } else if (groupImagesUiState.value.mediaList.isEmpty() && progressDialogState.value is NetworkAlertMessageDialogUiState.Success) {
        NoImages(Modifier.fillMaxSize()) // 画像が空の場合
    } else {
        // Favorite state is derived on every composition from the ids collected above, not stored,
        // so it follows the favoriteHomes event as soon as that changes.
        val isFavorite = favoriteHomeIds.contains(info?.psid)
        val streetViewInfo by gatheredHomeImagesStreetViewViewModel.streetViewInfo.collectAsState()

        // The favorite lambdas read userId.value when they are tapped, not when they are composed.
        // They then tell the host the new state: true after adding, false after removing.
        GatheredHomeImagesContent(
            modifier = modifier,
            homeInfo = info,
            detailPsid = detailPsid,
            groupImagesUiState = groupImagesUiState.value,
            isShowTutorial = isShowTutorial.value,
            isFavorite = isFavorite,
            onNavigateByDealer = onNavigateByDealer,
            onNavigateHomeDetail = onNavigateHomeDetail,
            onNavigateInquiry = onNavigateInquiry,
            onCloseTutorial = onCloseTutorial,
            addFavorite = {
                favoriteViewModel.addFavorite(userId.value, it)
                onClickFavoriteButton(true)
            },
            deleteFavorite = {
                favoriteViewModel.removeFavorite(userId.value, it)
                onClickFavoriteButton(false)
            },
            isTablet = isTablet,
            streetViewInfo = streetViewInfo,
            shouldDisplayMailIcon = shouldDisplayMailIcon.value,
            totalUsersRegisteringFavorite = totalUsersRegisteringFavorite.value
        )
    }

    // Composed outside the if/else, so network alerts and progress appear over the error, empty
    // and normal screens alike.
    NetworkAlertMessageDialog(progressDialogState)
}

/**
 * Stateless overload: takes plain values and callbacks, so it has no view model access and can be
 * driven from tests or previews.
 */
@Composable
fun GatheredHomeImagesContent(
    modifier: Modifier = Modifier,
    homeInfo: HomeInfo?,
    detailPsid: String?,
    groupImagesUiState: GatheredHomeImagesUiState,
    isShowTutorial: Boolean,
    isFavorite: Boolean,
    onNavigateByDealer: ((categoryId: Int, category: HomeImageCategoryModel) -> Unit)? = null,
    onNavigateHomeDetail: ((info: HomeInfo) -> Unit)? = null,
    onNavigateInquiry: ((inquiryFormUrl: String, info: HomeInfo) -> Unit)? = null,
    onCloseTutorial: (dontShow: Boolean) -> Unit,
    addFavorite: (HomeInfo) -> Unit,
    deleteFavorite: (HomeInfo) -> Unit,
    isTablet: Boolean = false,
    streetViewInfo: StreetViewInfo,
    shouldDisplayMailIcon: Boolean = false,
    totalUsersRegisteringFavorite: Int
) {
    val context = LocalContext.current
    // Fetched on each composition and handed to the street view items, which need it along with
    // the context and home data.
    val treasureDataUtil = TreasureDataUtil.getTreasureData(context)

    // This list is the source for the "all images" pseudo-category. The real per-category media
    // come from groupImagesUiState.mediaList.
    val mediaListPrependedDetail = groupImagesUiState.getMediaListPrependedDetail(detailPsid)
    // Each prepended entry is re-wrapped under ALL_GATHERED_IMAGES_CATEGORY, then merged with the
    // real media and grouped by category id. Example: prepended list of 3 plus real media in
    // categories A, A, B gives {ALL: 3, A: 2, B: 1}. An empty prepended list yields an empty map,
    // so no cards appear even if mediaList has items.
    val mediaListByCategoryMap = if (mediaListPrependedDetail.isNotEmpty()) {
        val allGathered = mediaListPrependedDetail.map { media ->
            HomeMediaModel(
                media.detailInfo,
                HomeMediaModel.ALL_GATHERED_IMAGES_CATEGORY,
                media.media
            )
        }
        (allGathered + groupImagesUiState.mediaList).groupBy { it.category.id } // 「全ての画像」を付加
    } else {
        mapOf()
    }
    // The "all" category goes first, then the master categories in their own order. Any category
    // without entries in the map is dropped. Example: master [A, B, C] where C has no media gives
    // [ALL, A, B]. An empty master list gives no cards at all.
    val categoryList = if (groupImagesUiState.categoryMaster.isNotEmpty()) {
        (listOf(HomeMediaModel.ALL_GATHERED_IMAGES_CATEGORY) + groupImagesUiState.categoryMaster).filter { // 「全ての画像」を付加
            mediaListByCategoryMap[it.id].isNullOrEmpty().not()
        } // カテゴリー内の画像が空の場合はカードを生成しない
    } else {
        listOf()
    }

    // OnBottomReached toggles endReached. When the grid is scrolled to the end, 72dp of bottom
    // padding matches the 72dp bottom bar, so the last cells are not covered by it.
    var endReached by remember { mutableStateOf(false) }
    val gridState = rememberLazyGridState()
    OnBottomReached(gridState) { endReached = it }

    LazyVerticalGrid(
        modifier = Modifier.padding(bottom = if (endReached) 72.dp else 0.dp),
        columns = GridCells.Fixed(if (isTablet) TABLET_ROWS else PHONE_ROWS),
        contentPadding = PaddingValues(
            dimensionResource(R.dimen.gathered_home_images_category_item_padding)
        ),
        state = gridState
    ) {
        // One cell per category, looked up by index. The caller's modifier is applied to each card
        // rather than to the grid.
        items(categoryList.size) {
            GatheredHomeImageCard(
                category = categoryList[it],
                modifier = modifier,
                mediaList = mediaListByCategoryMap[categoryList[it].id] ?: listOf(),
                onNavigate = onNavigateByDealer
            )
        }

        // The street view section, with its header, items and footer, is only added when there is
        // an around-home entry or at least one station entry.
        if (streetViewInfo.aroundHomeStreetViewInfo != null || streetViewInfo.aroundStationStreetViewInfoList.isNotEmpty()) {
            streetViewHeader {
                StreetViewHeaderContent()
            }

            // The around-home entry takes a single grid cell and comes before the station entries.
            streetViewInfo.aroundHomeStreetViewInfo?.let { aroundHomeStreetViewInfo ->
                item {
                    StreetViewItem(
                        this,
                        context,
                        aroundHomeStreetViewInfo,
                        detailPsid,
                        homeInfo,
                        treasureDataUtil
                    )
                }
            }

            val aroundStationStreetViewInfoList = streetViewInfo.aroundStationStreetViewInfoList
            // One cell per station. The index and the whole list are passed along so each item can
            // place itself within the list.
            itemsIndexed(aroundStationStreetViewInfoList) { index, item ->
                AroundStationStreetViewItem(
                    this,
                    index,
                    aroundStationStreetViewInfoList,
                    context,
                    streetViewInfo,
                    detailPsid,
                    homeInfo,
                    treasureDataUtil
                )
            }

            streetViewFooter {
                StreetViewFooterContent()
            }
        }
    }
    // Both dialog actions close the tutorial. The close action reports dontShow = false, and the
    // "never" action reports dontShow = true.
    if (isShowTutorial) {
        GatheredHOmeImagesTutorialDialog(onClickClose = {
            onCloseTutorial(false)
        }, onClickDisableNever = {
            onCloseTutorial(true)
        })
    }
    // Composed after the grid in the same parent. Its outer Row fills the size and aligns to the
    // bottom, so the bar sits at the bottom edge of that space.
    GatheredHomeImageBottomField(
        isFavorite = isFavorite,
        groupImagesUiState = groupImagesUiState,
        homeInfo = homeInfo,
        onNavigateHomeDetail = onNavigateHomeDetail,
        onNavigateInquiry = onNavigateInquiry,
        addFavorite = addFavorite,
        deleteFavorite = deleteFavorite,
        shouldDisplayMailIcon = shouldDisplayMailIcon,
        totalUsersRegisteringFavorite = totalUsersRegisteringFavorite
    )
}

/**
 * Bottom bar: a 72dp rounded strip whose width is split 7:1 between the navigation buttons and the
 * favorite button.
 */
@Composable
fun GatheredHomeImageBottomField(
    isFavorite: Boolean,
    groupImagesUiState: GatheredHomeImagesUiState,
    homeInfo: HomeInfo? = null,
    onNavigateHomeDetail: ((info: HomeInfo) -> Unit)? = null,
    onNavigateInquiry: ((inquiryFormUrl: String, info: HomeInfo) -> Unit)? = null,
    addFavorite: (HomeInfo) -> Unit,
    deleteFavorite: (HomeInfo) -> Unit,
    shouldDisplayMailIcon: Boolean = false,
    totalUsersRegisteringFavorite: Int
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 8.dp, end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(
                    colorResource(R.color.gathered_home_image_bottom_background),
                    RoundedCornerShape(12)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            GatheredHomeImageBottomButtons(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(7f),
                groupImagesUiState = groupImagesUiState,
                homeInfo = homeInfo,
                onNavigateHomeDetail = onNavigateHomeDetail,
                onNavigateInquiry = onNavigateInquiry,
                shouldDisplayMailIcon = shouldDisplayMailIcon
            )
            GatheredHomeImageBottomFavoriteButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                isFavorite = isFavorite,
                homeInfo = homeInfo,
                addFavorite = addFavorite,
                deleteFavorite = deleteFavorite,
                totalUsersRegisteringFavorite = totalUsersRegisteringFavorite
            )
        }
    }
}

@Composable
fun GatheredHomeImageBottomButtons(
    modifier: Modifier = Modifier,
    groupImagesUiState: GatheredHomeImagesUiState,
    homeInfo: HomeInfo?,
    onNavigateHomeDetail: ((info: HomeInfo) -> Unit)? = null,
    onNavigateInquiry: ((inquiryFormUrl: String, info: HomeInfo) -> Unit)? = null,
    shouldDisplayMailIcon: Boolean = false
) {
    // The tablet flag picks level 2 and phones use level 1. Together with the client id, it
    // decides through checkProvider whether the inquiry button may appear.
    val providerLevel =
        if (booleanResource(R.bool.is_tablet)) 2 else 1
    // A null homeInfo passes a null clientID into checkProvider.
    val checkProvider = HomeDetailNativeWorkflow.checkProvider(homeInfo?.clientID, providerLevel)
    // The inquiry URL comes from the first media whose detailInfo psid matches this home. It is
    // null when homeInfo is null, when no media matches, or when the matching entry has no URL.
    val inquiryFormUrl = homeInfo?.let { info ->
        // 複数の写真から問い合わせフォームのリンクを取り出す
        groupImagesUiState.mediaList
            .firstOrNull { it.detailInfo.psid == info.psid }?.detailInfo?.inquiryFormUrl
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The end padding drops to 0dp when the inquiry button follows, because that button adds
        // its own 4dp start padding. When the detail button is alone it keeps 8dp.
        Button(
            onClick = {
                homeInfo?.let {
                    onNavigateHomeDetail?.invoke(it)
                }
            },
            modifier = Modifier
                .padding(
                    start = 14.dp,
                    end = if (checkProvider && inquiryFormUrl != null) 0.dp else 8.dp
                )
                .background(showDetailButtonBackGround, RoundedCornerShape(30))
                .fillMaxWidth()
                .weight(1f),
            shape = RoundedCornerShape(30),
            colors = ButtonDefaults.textButtonColors(
                containerColor = colorResource(R.color.gathered_home_image_bottom_detail_button),
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp)
        ) {
            DetailButtonLabel()
        }

        // Shown only when the provider check passes and a URL was found. Both buttons carry weight
        // 1, so they share the row equally.
        if (checkProvider && inquiryFormUrl != null) {
            Button(
                onClick = {
                    homeInfo?.let {
                        onNavigateInquiry?.invoke(inquiryFormUrl, it)
                    }
                },
                modifier = Modifier
                    .padding(start = 4.dp, end = 8.dp)
                    .background(showDetailButtonBackGround, RoundedCornerShape(30))
                    .fillMaxWidth()
                    .weight(1f),
                shape = RoundedCornerShape(30),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = inquiryButtonColor,
                    contentColor = Color.White
                ),
                contentPadding = PaddingValues(horizontal = 2.dp, vertical = 8.dp)
            ) {
                // The mail icon is optional, but the spacer is always composed, so the label keeps
                // its half icon spacing whether or not the icon is shown.
                if (shouldDisplayMailIcon) {
                    Icon(
                        imageVector = Icons.Outlined.Mail,
                        contentDescription = null,
                        modifier = Modifier.size(ButtonDefaults.IconSize)
                    )
                }
                Spacer(Modifier.size(ButtonDefaults.IconSpacing / 2))
                Text(
                    text = stringResource(R.string.image_viewer_to_inquiry),
                    modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Favorite toggle inside the bottom bar. The current isFavorite decides the action: true removes,
 * false adds. A null homeInfo makes a tap do nothing.
 */
@Composable
fun GatheredHomeImageBottomFavoriteButton(
    modifier: Modifier,
    isFavorite: Boolean,
    homeInfo: HomeInfo?,
    addFavorite: (HomeInfo) -> Unit,
    deleteFavorite: (HomeInfo) -> Unit,
    totalUsersRegisteringFavorite: Int
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The order of modifiers matters here: the tap area sits inside the outer 4dp padding but
        // includes the 8dp end padding applied after clickableNoRipple.
        FavoriteButton(
            isFavorite = isFavorite,
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp)
                .clickableNoRipple {
                    homeInfo?.let {
                        if (isFavorite) deleteFavorite(it) else addFavorite(it)
                    }
                }.padding(end = 8.dp),
            totalUsersRegisteringFavorite = totalUsersRegisteringFavorite
        )
    }
}

/**
 * Category card: a preview tile, the category name and an image count. The "plus" count text is
 * used only when isExistNextPage is true. The only call in this file leaves it at its default of
 * false.
 */
@Composable
fun GatheredHomeImageCard(
    modifier: Modifier = Modifier,
    category: HomeImageCategoryModel,
    mediaList: List<HomeMediaModel>,
    isExistNextPage: Boolean = false,
    onNavigate: ((categoryId: Int, category: HomeImageCategoryModel) -> Unit)? = null
) {
    val imageRatioText = if (isExistNextPage) {
        stringResource(R.string.gathered_home_images_top_plus_image_num, mediaList.size)
    } else {
        stringResource(R.string.gathered_home_images_top_image_num, mediaList.size)
    }
    Column(
        modifier = modifier
            .padding(dimensionResource(R.dimen.gathered_home_images_category_card_padding))
            .fillMaxWidth()
            .clickable {
                // Navigation uses the category carried by the first media, not the category
                // parameter, so the "all" card sends ALL_GATHERED_IMAGES_CATEGORY. The first
                // argument is the navigation action id. An empty list makes the card inert.
                if (mediaList.isNotEmpty()) {
                    mediaList.firstOrNull()?.category?.let { category ->
                        onNavigate?.invoke(
                            R.id.action_groupImageFragment_to_groupImageByDealerFragment,
                            category
                        )
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first MAX_CATEGORY_IMAGES items reach the preview. The count text below still
        // reports the full size, for example "12" while 4 tiles show.
        SplittableGatheredHomeImagesImage(
            mediaList = mediaList.take(MAX_CATEGORY_IMAGES)
        )
        // A null category name renders as empty text instead of failing.
        Text(
            text = category.name ?: "",
            modifier = Modifier.padding(top = dimensionResource(R.dimen.gathered_home_images_category_title_top_padding))
        )
        Text(
            text = imageRatioText,
            color = Color.Gray,
            modifier = Modifier.padding(top = dimensionResource(R.dimen.gathered_home_images_category_num_top_padding))
        )
    }
}

/**
 * Chooses the preview layout inside a clipped rounded container, with the corner radius taken from
 * resources.
 */
@Composable
fun SplittableGatheredHomeImagesImage(
    mediaList: List<HomeMediaModel>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.clip(
            RoundedCornerShape(
                dimensionResource(R.dimen.gathered_home_images_category_corner_radius)
            )
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Up to three media show only the first one, full size. Example: 3 media show just the
        // first image. Four or more, and this file passes at most four, use the 2x2 tile.
        if (mediaList.size <= 3)  {
            CategoryImage(
                media = mediaList.getOrNull(0)?.media,
                modifier = Modifier.fillMaxSize()
            )
        } else {
            CategoryImages(
                mediaList = mediaList, modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Emits two rows, each with two images and a thin divider, separated by a horizontal divider,
 * straight into the caller's Column. getOrNull leaves a slot with null media if fewer than four
 * items arrive.
 */
@Composable
private fun CategoryImages(
    mediaList: List<HomeMediaModel>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
    ) {
        CategoryImage(
            media = mediaList.getOrNull(0)?.media,
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
        )
        CategoryImagesDivider(modifier = Modifier.fillMaxHeight().width(1.dp))
        CategoryImage(
            media = mediaList.getOrNull(1)?.media,
            modifier = Modifier
                .weight(1f)
        )
    }
    CategoryImagesDivider(modifier = Modifier.fillMaxWidth().width(1.dp))
    Row(
        modifier = modifier
    ) {
        CategoryImage(
            media = mediaList.getOrNull(2)?.media,
            modifier = Modifier
                .weight(1f)
        )
        CategoryImagesDivider(modifier = Modifier.fillMaxHeight().width(1.dp))
        CategoryImage(
            media = mediaList.getOrNull(3)?.media,
            modifier = Modifier
                .weight(1f)
        )
    }
}

/**
 * The dividers are drawn in the theme background color, so they read as gaps between tiles.
 * Vertical dividers get their shape from fillMaxHeight plus width 1.dp.
 */
@Composable
private fun CategoryImagesDivider(modifier: Modifier) {// 複数の写真を表示する場合、枠線を表示
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = MaterialTheme.colorScheme.background
    )
}


/**
 * Picks the rendering by media subtype. Videos and panoramas without a thumbnail show a default
 * drawable. With a thumbnail they show it dimmed to 0.7 alpha over black, with a centered
 * half-size icon. Any other type, or null media, falls to a plain image.
 */
@Composable
private fun CategoryImage(
    media: MediaModel?,
    modifier: Modifier
) {
    val url = media?.thumbnailUrl()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        when(media) {
            is MediaModel.HomeVideoModel -> {
                if (url.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(R.drawable.ic_default_video),
                        contentDescription = stringResource(R.string.video),
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Calls the URL-based public overload below, not this one recursively, because
                    // the argument is a String.
                    CategoryImage(
                        url = url,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black),
                        alpha = 0.7f
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_video),
                        contentDescription = stringResource(R.string.video),
                        modifier = Modifier
                            .fillMaxSize(0.5f)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            is MediaModel.HomePanoramaModel -> {
                if (url.isNullOrEmpty()) {
                    Image(
                        painter = painterResource(R.drawable.ic_default_panorama),
                        contentDescription = stringResource(R.string.panorama),
                        modifier = Modifier
                            .fillMaxSize()
                            .align(Alignment.Center),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    CategoryImage(
                        url = url,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Black),
                        alpha = 0.7f
                    )
                    // A panorama uses a tinted vector icon, while a video uses a drawable
                    // resource, but both are centered at half the cell size.
                    Icon(
                        imageVector = Icons.Outlined.PanoramaHorizontal,
                        contentDescription = stringResource(R.string.panorama),
                        modifier = Modifier
                            .fillMaxSize(0.5f)
                            .align(Alignment.Center),
                        tint = MaterialTheme.colorScheme.onSecondary
                    )
                }
            }
            else -> {
                CategoryImage(
                    url = url,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
    }
}

/**
 * Loads a URL with Coil, using crossfade and CoilSquareCropTransformation. The same placeholder
 * drawable is shown while loading and on error, and the image is scaled to fill the width.
 */
@Composable
fun CategoryImage(
    url: String?,
    alpha: Float = 1f,
    modifier: Modifier
) {
    val context = LocalContext.current

    AsyncImage(
        model = ImageRequest
            .Builder(context)
            .data(url)
            .crossfade(true)
            .transformations(CoilSquareCropTransformation())
            .build(),
        contentDescription = "",
        modifier = modifier,
        placeholder = painterResource(R.drawable.group_images_placeholder),
        error = painterResource(R.drawable.group_images_placeholder),
        contentScale = ContentScale.FillWidth,
        alpha = alpha
    )
}

/**
 * Full-screen centered message shown by the stateful overload when the ui state is expired.
 */
@Composable
fun TermsError(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.terms_error),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Full-screen centered message shown when loading finished with no media.
 */
@Composable
fun NoImages(modifier: Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.gathered_home_images_no_images),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Adds a grid item spanning maxLineSpan, so the header fills a whole row whether the grid has 2 or
 * 8 columns. streetViewFooter below does the same for the footer.
 */
fun LazyGridScope.streetViewHeader(
    content: @Composable LazyGridItemScope.() -> Unit,
) = item(span = { GridItemSpan(maxLineSpan) }, content = content)

fun LazyGridScope.streetViewFooter(
    content: @Composable LazyGridItemScope.() -> Unit,
) = item(span = { GridItemSpan(maxLineSpan) }, content = content)

/**
 * Label text for the detail button, with the same size, color and vertical padding as the inquiry
 * label.
 */
@Composable
private fun DetailButtonLabel() {
    Text(
        text = stringResource(R.string.image_viewer_to_detail),
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        color = Color.White,
        fontSize = 14.sp
    )
}

@Composable
private fun StreetViewHeaderContent() {
    Column(modifier = Modifier.padding(top = 16.dp, bottom = 8.dp)) {
        Text(text = stringResource(R.string.home_detail_street_view_links_title_text), fontSize = 16.sp)
    }
}

/**
 * The 80dp bottom padding lets the last row scroll clear of the 72dp bottom bar.
 */
@Composable
private fun StreetViewFooterContent() {
    Text(
        text = stringResource(R.string.home_detail_street_view_links_supplement_text),
        modifier = Modifier.padding(top = 8.dp, bottom = 80.dp),
        color = Color.Gray,
        fontSize = 12.sp
    )
}

/**
 * The preview only renders the empty-state screen, because the content screens need view models
 * and live state.
 */
@Composable
@Preview(name = "GatheredHomeImagesContent", showSystemUi = true, showBackground = true)
fun DefaultPreview() {
    MyHomeRentTheme {
        NoImages(Modifier.fillMaxSize())
    }
}
