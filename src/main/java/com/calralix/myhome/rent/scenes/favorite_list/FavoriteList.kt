/*
 * Renders a Compose list of the user's favorited homes, with pull-to-refresh, paging at the list
 * end and inquiry controls for each home. The stateful FavoriteList reads FavoriteListUiState from
 * a FavoriteListState and owns the refresh indicator flag. It also turns checkbox taps into a
 * toggled selection, writes that selection back to the state and then reports the new count
 * upward. Drawing is delegated to the stateless FavoriteList, which zips homes with their bookmark
 * counts and emits one FavoriteListItem per pair, between a question-button header and a loading
 * row or footer. Each item builds a FavoriteHomeInfoCard that picks a HomeInfoCellType from the
 * home's flags and inquiry status, and FavoriteHomeInfoCardButtons draws the buttons that type
 * calls for.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.constant.ProviderEnum
import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.components.FavoriteButton
import com.calralix.myhome.rent.scenes.components.HomeInfoCell
import com.calralix.myhome.rent.scenes.components.HomeInfoCellType
import com.calralix.myhome.rent.scenes.components.OnAppearLastItem
import com.calralix.myhome.rent.scenes.components.clickableNoRipple
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FavoriteList(
    shouldDisplayInquiryMailButton: Boolean = true,
    isTablet: Boolean,
    onClickHomeInfoCell: (HomeInfo) -> Unit,
    onClickFavorite: (HomeInfo) -> Unit,
    onCheckedMultipleInquiry: (Int, Boolean) -> Unit,
    onClickSingleInquiry: (HomeInfo) -> Unit,
    onClickDelete: (HomeInfo) -> Unit,
    onClickNavigateChildHomes: (HomeInfoParent) -> Unit,
    onClickQuestion: (FavoriteInquiryButtonModel) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    state: FavoriteListState = rememberFavoriteListState(),
) {
    val uiState = state.uiState
    val scope = rememberCoroutineScope()
    // Keyed on uiState.refreshing, so a fresh MutableState seeded from the state is created
    // whenever that value changes. A true written by refresh lasts only until then.
    val isRefreshing = remember(uiState.refreshing) {
        mutableStateOf(uiState.refreshing)
    }
    // The pull gesture calls refresh, which sets the local flag so the indicator is showing before
    // the caller's onRefresh runs.
    val refreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = { scope.refresh(onRefresh = onRefresh, isRefreshing) }
    )

    // pullRefresh on the Box lets the gesture work over the whole list, and the Box also hosts the
    // indicator.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart
    ) {
        // Shadows the parameter of the same name. Inside its own initializer the name still
        // resolves to the (Int, Boolean) parameter, which receives the new selection size and
        // whether the home was added.
        val onCheckedMultipleInquiry = { homeInfo: HomeInfo ->
            val checkedMultipleInquiryHomes = uiState.checkedMultipleInquiryHomes
                .filter { it.psid != homeInfo.psid }
                .let {
                    // The filter drops every entry sharing the tapped home's psid. If nothing was
                    // dropped, the home was not selected, so it is appended and the flag is set.
                    // Example: with [A, B] selected, tapping C gives 2 == 2, so the result is [A,
                    // B, C] and the callback gets (3, true). Tapping B instead gives [A]; since 1
                    // != 2, the callback gets (1, false).
                    var isTriggerLimitEvent = false
                    val result = if (uiState.checkedMultipleInquiryHomes.size == it.size) {
                        isTriggerLimitEvent = true
                        listOf(*uiState.checkedMultipleInquiryHomes.toTypedArray(), homeInfo)
                    } else {
                        it
                    }
                    // The selection is stored before the callback fires, so the receiver already
                    // sees the updated state.
                    state.updateCheckedMultipleInquiryHomes(result)
                    Pair(result, isTriggerLimitEvent)
                }
            onCheckedMultipleInquiry(
                checkedMultipleInquiryHomes.first.size, checkedMultipleInquiryHomes.second
            )
        }
        // The LazyListState is remembered in this wrapper, so the scroll position survives its
        // recompositions.
        FavoriteList(
            uiState = uiState,
            shouldDisplayInquiryMailButton = shouldDisplayInquiryMailButton,
            isTablet = isTablet,
            onClickCell = onClickHomeInfoCell,
            onClickFavorite = onClickFavorite,
            onCheckedMultipleInquiry = onCheckedMultipleInquiry,
            onClickSingleInquiry = onClickSingleInquiry,
            onClickDelete = onClickDelete,
            onClickNavigateChildHomes = onClickNavigateChildHomes,
            onClickQuestion = onClickQuestion,
            onLoadMore = onLoadMore,
            listState = rememberLazyListState(),
        )
        // Declared after the list so it draws on top of it, centred at the top of the Box.
        PullRefreshIndicator(
            refreshing = isRefreshing.value,
            state = refreshState,
            modifier = Modifier.align(Alignment.TopCenter),
        )
    }
}

/**
 * Runs in the composition's coroutine scope. The flag is set before onRefresh is called, so the
 * indicator is already showing while that work runs.
 */
private fun CoroutineScope.refresh(
    onRefresh: () -> Unit,
    isRefreshing: MutableState<Boolean>,
) = launch {
    isRefreshing.value = true
    onRefresh()
}

@Composable
fun FavoriteList(
    modifier: Modifier = Modifier,
    uiState: FavoriteListUiState,
    shouldDisplayInquiryMailButton: Boolean = true,
    isTablet: Boolean,
    onClickCell: (HomeInfo) -> Unit,
    onClickFavorite: (HomeInfo) -> Unit,
    onCheckedMultipleInquiry: (HomeInfo) -> Unit,
    onClickSingleInquiry: (HomeInfo) -> Unit,
    onClickDelete: (HomeInfo) -> Unit,
    onClickNavigateChildHomes: (HomeInfoParent) -> Unit,
    onClickQuestion: (FavoriteInquiryButtonModel) -> Unit,
    onLoadMore: () -> Unit,
    listState: LazyListState,
) {
    // A remembered flag with no key. It starts false and becomes true when OnAppearLastItem
    // reports the last item, in the same step that calls onLoadMore.
    var isLoadingPage by remember { mutableStateOf(false) }
    listState.OnAppearLastItem { isLoadingPage = true; onLoadMore() }

    // Re-runs whenever currentPage changes. Only a change to page 1 snaps the list back to its
    // first item, so moving to later pages keeps the user's scroll position.
    LaunchedEffect(uiState.currentPage) {
        if (uiState.currentPage == 1) {
            listState.scrollToItem(0, 0)
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
    ) {
        // An empty list shows only the placeholder, with no header, loading row or footer.
        if (uiState.favoriteHomes.isEmpty()) {
            item {
                FavoriteEmptyList()
            }
        } else {
            item {
                FavoriteListHeader(uiState, onClickQuestion, isTablet)
            }

            // zip stops at the shorter list, so 5 homes with 4 counts give only 4 rows. Row i
            // pairs favoriteHomes[i] with numOfFavorited[i].
            val zippedHomes = uiState.favoriteHomes.zip(uiState.numOfFavorited)
            items(
                count = zippedHomes.size,
            ) { index ->
                FavoriteListItem(
                    zippedHomes,
                    uiState,
                    shouldDisplayInquiryMailButton,
                    onClickSingleInquiry,
                    onCheckedMultipleInquiry,
                    onClickFavorite,
                    onClickDelete,
                    onClickCell,
                    onClickNavigateChildHomes,
                    index
                )
            }

            // The spinner needs both a further page and a load already triggered. In every other
            // case the footer spacer takes the last slot.
            if (uiState.isExistNextPage && isLoadingPage) {
                item {
                    LoadingPrograssIndicator(modifier = Modifier.padding(vertical = 10.dp))
                }
            } else {
                item {
                    Footer(modifier = Modifier.padding(top = 10.dp, bottom = 16.dp))
                }
            }
        }
    }
}

@Composable
fun FavoriteHomeInfoCard(
    homeInfoParent: HomeInfoParent,
    bookmarkCount: Int,
    inquiredHome: InquiriedHomeModel? = null,
    isCheckedMultipleInquiry: Boolean = false,
    shouldDisplayInquiryMailButton: Boolean = true,
    onClickCell: () -> Unit,
    onClickSingleInquiry: (HomeInfo) -> Unit,
    onCheckInquiry: (HomeInfo, Boolean) -> Unit,
    onClickFavorite: (HomeInfo) -> Unit,
    onClickDelete: (HomeInfo) -> Unit,
    onClickNavigateChildHomes: () -> Unit,
) {
    // Sample homes; the list is not used below
    val list = (0..3).map {
        HomeInfo.createInstance(
            null, null, null, "", null, null, null, null,
            "都営新宿線/西大島駅 徒歩4分",
            "都営亀戸線/亀戸駅 徒歩8分",
            "都営新宿線/大島駅 徒歩12分",
            null,
            "稲毛駅",
            "千葉市稲毛区宮野AAAAAAA",
            "17", null, "16", null, null, null,
            "4LDK", "5", "7", "80.38", "2015/5", "",
            31, 1, 1, 1, 1, null,
            Calendar.getInstance().apply { set(1970, 0, 1, 1, 0) },
            1, false, null, null, null, null, null,
            "https://images.example/sample/1.jpg",
            false, false, false, false, false, "", null
        )
    }
    val homeInfo = homeInfoParent.homeInfo
    // The checks run in order. A home whose property no longer exists is ExpiredOfArchive even if
    // it is archived. An archived home without children gets ExpiredOfChildren with an empty list,
    // and an archived home with children gets ExpiredOfFavorite, which carries the child-homes
    // navigation. Only the remaining homes get the interactive FavoriteList type.
    val favoriteHomeInfoCellType = if (!homeInfoParent.isPropertyExists) {
        HomeInfoCellType.FavoriteListExpiredOfArchive
    } else if (homeInfoParent.isArchived && homeInfoParent.childHomeInfo.isEmpty()) {
        HomeInfoCellType.FavoriteListExpiredOfChildren(homeInfo!!, listOf())
    } else if (homeInfoParent.isArchived) {
        HomeInfoCellType.FavoriteListExpiredOfFavorite(homeInfo!!, onClickNavigateChildHomes)
    } else {
        HomeInfoCellType.FavoriteList(
            onClickAction = onClickSingleInquiry,
            multipleInquiryButtonType = if (inquiredHome != null) {
                // A recorded inquiry takes precedence over the provider check, so an inquired home
                // shows the inquired label and never a checkbox.
                MultipleInquiryButtonType.Inquired(
                    inquiredDate = inquiredHome.inquiriedAt,
                    onClickSingleInquiry = { onClickSingleInquiry(homeInfo) },
                    mailIconVisibility = shouldDisplayInquiryMailButton
                )
            } else {
                // The checkbox variant is used only when the provider found for clientID has
                // shouldUseNiftyInquiry set to true. A false value, or no matching provider, gives
                // NotSupported. All three variants carry the single-inquiry action and the mail
                // icon setting.
                if (ProviderEnum.fromClientId(homeInfo.clientID)?.shouldUseNiftyInquiry == true) {
                    MultipleInquiryButtonType.NotYetInquiry(
                        initialChecked = isCheckedMultipleInquiry,
                        onChecked = { onCheckInquiry(homeInfo, it) },
                        onClickSingleInquiry = { onClickSingleInquiry(homeInfo) },
                        mailIconVisibility = shouldDisplayInquiryMailButton
                    )
                } else {
                    MultipleInquiryButtonType.NotSupported(
                        onClickSingleInquiry = { onClickSingleInquiry(homeInfo) },
                        mailIconVisibility = shouldDisplayInquiryMailButton
                    )
                }
            },
            onClickNavigateChildHomes = onClickNavigateChildHomes
        )
    }
    Card(
        modifier = Modifier.padding(8.dp),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.background,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 4.dp,
        ),
    ) {
        // Clicks on the cell are enabled only when the chosen type's canClickHomeInfoCell allows
        // them. The close action forwards this home to onClickDelete.
        HomeInfoCell(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    enabled = favoriteHomeInfoCellType.canClickHomeInfoCell()
                ) { onClickCell() },
            homeInfo = homeInfo,
            bookmarkCount = bookmarkCount,
            type = favoriteHomeInfoCellType,
            favoriteButtons = {
                FavoriteHomeInfoCardButtons(
                    onClickFavorite,
                    homeInfo,
                    favoriteHomeInfoCellType,
                    bookmarkCount
                )
            },
            onClickClose = { onClickDelete(homeInfo) }
        )
    }
}

@Composable
fun FavoriteListHeader(
    uiState: FavoriteListUiState,
    onClickQuestion: (FavoriteInquiryButtonModel) -> Unit,
    isTablet: Boolean,
) {
    FavoriteListQuestionButtons(
        modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp),
        questions = uiState.questions,
        onClick = onClickQuestion,
        isTablet = isTablet,
    )
}

@Composable
fun FavoriteListItem(
    zippedHomes: List<Pair<HomeInfoParent, Int>>,
    uiState: FavoriteListUiState,
    shouldDisplayInquiryMailButton: Boolean,
    onClickSingleInquiry: (HomeInfo) -> Unit,
    onCheckedMultipleInquiry: (HomeInfo) -> Unit,
    onClickFavorite: (HomeInfo) -> Unit,
    onClickDelete: (HomeInfo) -> Unit,
    onClickCell: (HomeInfo) -> Unit,
    onClickNavigateChildHomes: (HomeInfoParent) -> Unit,
    index: Int,
) {
    // The index comes from the LazyColumn and stays below zippedHomes.size, the count passed to
    // items.
    val (homeInfoParent, bookmarkCount) = zippedHomes[index]
    val homeInfo = homeInfoParent.homeInfo
    // The inquiry record and checkbox state are looked up by psid in uiState on each composition,
    // so they follow the lists rather than the card. The checkbox's Boolean is dropped, and the
    // toggle in the stateful FavoriteList decides between add and remove from the current
    // selection.
    FavoriteHomeInfoCard(
        homeInfoParent = homeInfoParent,
        bookmarkCount = bookmarkCount,
        inquiredHome = uiState.inquiredHomes.firstOrNull { it.home.psid == homeInfo.psid },
        isCheckedMultipleInquiry = uiState.checkedMultipleInquiryHomes.any { it.psid == homeInfo.psid },
        shouldDisplayInquiryMailButton = shouldDisplayInquiryMailButton,
        onClickCell = { onClickCell(homeInfo) },
        onClickSingleInquiry = onClickSingleInquiry,
        onCheckInquiry = { home, _ -> onCheckedMultipleInquiry(home) },
        onClickFavorite = onClickFavorite,
        onClickDelete = onClickDelete,
        onClickNavigateChildHomes = { onClickNavigateChildHomes(homeInfoParent) },
    )
}

/**
 * お気に入りボタン（タップで削除確認）と、セルの種類に応じた問い合わせ・子物件ボタン
 */
@Composable
fun FavoriteHomeInfoCardButtons(
    onClickFavorite: (HomeInfo) -> Unit,
    homeInfo: HomeInfo,
    type: HomeInfoCellType,
    bookmarkCount: Int,
) {
    // isFavorite is fixed to true, and taps reach onClickFavorite with this home and no ripple.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        FavoriteButton(
            isFavorite = true,
            modifier = Modifier.clickableNoRipple { onClickFavorite(homeInfo) },
            totalUsersRegisteringFavorite = bookmarkCount,
        )
        when (type) {
            is HomeInfoCellType.FavoriteList -> {
                val buttonType = type.multipleInquiryButtonType
                // checked uses the value captured when the card was built, so the box changes only
                // after uiState's selection changes and the card recomposes.
                when (buttonType) {
                    is MultipleInquiryButtonType.NotYetInquiry -> Checkbox(
                        checked = buttonType.initialChecked,
                        onCheckedChange = buttonType.onChecked,
                    )
                    is MultipleInquiryButtonType.Inquired -> Text(
                        text = stringResource(R.string.title_notification_cv),
                        fontSize = 10.sp,
                    )
                    is MultipleInquiryButtonType.NotSupported -> {}
                }
                // mailIconVisibility and onClickSingleInquiry are read from the common button
                // type, so the mail icon can appear for all three variants, NotSupported included.
                if (buttonType.mailIconVisibility) {
                    IconButton(onClick = buttonType.onClickSingleInquiry) {
                        Icon(
                            imageVector = Icons.Outlined.Email,
                            contentDescription = stringResource(R.string.webview_toolbar_title),
                        )
                    }
                }
            }
            is HomeInfoCellType.FavoriteListExpiredOfFavorite -> {
                // Only archived homes that still have children reach this branch. The other
                // expired types fall to the else branch and show just the favorite button.
                TextButton(onClick = type.onClickNavigateChildHomes) {
                    Text(text = stringResource(R.string.expired_homeInfo_similar_recommend_title), fontSize = 12.sp)
                }
            }
            else -> {}
        }
    }
}

@Composable
fun LoadingPrograssIndicator(modifier: Modifier = Modifier) {
    // Fills the width so the spinner sits centred below the last card.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

// 一括問い合わせバーに最後のセルが隠れないための余白
@Composable
fun Footer(modifier: Modifier = Modifier) {
    // Takes the last slot whenever no further page is loading.
    Spacer(modifier = modifier.fillMaxWidth().height(56.dp))
}

@Composable
fun FavoriteEmptyList() {
    // Fills the item and stacks the illustration and message from the top, centred horizontally.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Scaled to the full width inside 16dp side padding, with its aspect ratio kept by
        // FillWidth.
        Image(
            painter = painterResource(id = R.drawable.ic_favorite_not_registered),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            contentScale = ContentScale.FillWidth
        )

        // The text colour is fixed to black rather than taken from the theme.
        Text(
            modifier = Modifier.padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
            text = stringResource(id = R.string.no_favorite_item),
            color = Color.Black,
            fontSize = 14.sp,
        )
    }
}

/**
 * Previews only the empty state, wrapped in the app theme so theme values resolve.
 */
@Preview(showBackground = true)
@Composable
fun PreviewFavoriteList() {
    MyHomeRentTheme {
        FavoriteEmptyList()
    }
}
