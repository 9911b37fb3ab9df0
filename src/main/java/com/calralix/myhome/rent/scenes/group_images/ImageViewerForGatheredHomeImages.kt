package com.calralix.myhome.rent.scenes.group_images

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.favorite.FavoriteModel
import com.calralix.myhome.rent.domain.models.group_images.HomeMediaModel
import com.calralix.myhome.rent.domain.models.group_images.LocalSharedGatheredHomeImagesTrackingModel
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.components.ObserveLifecycleEvent
import com.calralix.myhome.rent.util.TreasureDataUtil
import timber.log.Timber

@Composable
fun ImageViewerForGatheredHomeImages(
    state: ImageViewerForGatheredHomeImagesState = rememberScrollableGatheredImageViewerState(),
    homeMediaModelList: List<HomeMediaModel>,
    selectedHomeInfoList: List<HomeInfo>,
    userId: State<UserModel>,
    favoriteHomes: State<LiveDataEvent<List<FavoriteModel>>?>,
    deviceType: Int,
    startPageNum: Int,
    navigateToDetail: (isNative: Boolean, psid: String?) -> Unit,
    navigateToInquiry: (inquiryFormUrl: String?, psid: String?) -> Unit,
    navigateToOtherWebView: ((url: String?) -> Unit),
    onClickFavoriteButton: (isToSet: Boolean) -> Unit,
    modifier: Modifier,
    ) {

    val context: Context = LocalContext.current
    val treasureDataUtil = TreasureDataUtil.getTreasureData(context)
    val gatheredHomeImagesModel = LocalSharedGatheredHomeImagesTrackingModel.current
    val pagerState = state.pagerState
    val favoriteEvent = favoriteHomes.value

    // These hold the dealer fields of the page currently shown. They change only through
    // onChangePage, and the store-icon event, favorite lookup and inquiry all read them.
    var clientId by remember {
        mutableStateOf("")
    }
    var psid by remember {
        mutableStateOf("")
    }
    var dealerName by remember {
        mutableStateOf("")
    }
    var logoUrl by remember {
        mutableStateOf("")
    }
    var inquiryFormUrl by remember {
        mutableStateOf<String?>(null)
    }
    var clientName by remember {
        mutableStateOf<String?>(null)
    }

    val totalUsersRegisteringAsFavorite = state.totalUsersRegisteringFavorite

    // With no favorites event yet, the list is empty and the favorite button shows as not pressed.
    val favoriteHomePsidList: List<String?> = favoriteEvent?.peekContent()?.map { it.psid } ?: emptyList()
    var isFirstPage = true

    ObserveLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_START -> {

                Timber.d("ON_START が呼ばれました")
                // The favorite total for the group is refetched on every ON_START, so the count is
                // refreshed when the screen returns to the foreground.
                state.updateTotalUsersRegisteringFavorite(gatheredHomeImagesModel?.groupId)

            }

            else -> {}
        }
    }
    // With an empty media list, the viewer, pager collector and start-page call are never set up,
    // and only the error text is shown.
    if (homeMediaModelList.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScrollableGatheredImageViewer(
                homeMediaModelList = homeMediaModelList,
                pagerState = pagerState,
                onClickHideDealerInfo = { isVisible ->
                    state.toggleVisibilityOfDealerInfoFields(isVisible)
                },

                onClickFooter = state::showNextPage,
                onClickHeader = state::showPrevPage,
                onClickViewerIcon = navigateToOtherWebView,
                onChangePage = { clientIdC, psidC, dealerNameC, logoUrlC, inquiryFormUrlC, clientNameC ->
                    clientId = clientIdC
                    psid = psidC
                    dealerName = dealerNameC
                    logoUrl = logoUrlC
                    inquiryFormUrl = inquiryFormUrlC
                    clientName = clientNameC
                },
                onClickStoreIcon = { serviceName ->

                    treasureDataUtil.sendTDEventNew(
                        screenCode = 214L,
                        eventType = "action",
                        category = "画像まとめ",
                        action = serviceName,
                        source = gatheredHomeImagesModel?.sourceScreenName,
                        adptid = "画像まとめ用画像ビューアー",
                        psid = psid,
                        groupId = gatheredHomeImagesModel?.groupId,
                        freeWord = null
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            if (state.visibilityOfDealerInfoFields) {
                // The inquiry button needs both a native client and a non-null inquiry form URL.
                val isNative = state.isNative(clientId, deviceType)

                DealerInfoFields(
                    dealerName = dealerName,
                    logoUrl = logoUrl,
                    isFavoriteButtonPressed = psid in favoriteHomePsidList,
                    isInquiryButtonVisible = isNative && inquiryFormUrl != null,
                    onDetail = { navigateToDetail(isNative, psid) },
                    onInquiry = { navigateToInquiry(inquiryFormUrl, psid) },
                    onRegisterFavorite = {
                        val home = selectedHomeInfoList.find { homeInfo ->
                            homeInfo.getPSID() == psid
                        }
                        if (home != null) {
                            // If no HomeInfo matches the current psid, no favorite is added, but
                            // onClickFavoriteButton(true) still fires.
                            state.addFavorite(home, userId.value)
                        }
                        onClickFavoriteButton(true)
                    },
                    onDeleteFavorite = {
                        val home = selectedHomeInfoList.find { homeInfo ->
                            homeInfo.getPSID() == psid
                        }
                        if (home != null) {
                            // Same as registering: with no matching HomeInfo nothing is deleted,
                            // yet onClickFavoriteButton(false) still fires.
                            state.deleteFavorite(home, userId.value)
                        }
                        onClickFavoriteButton(false)
                    },
                    modifier = Modifier
                        .background(color = Color.Black)
                        .fillMaxWidth()
                        .height(92.dp),
                    shouldDisplayMailIcon = state.shouldDisplayMailIcon,
                    totalUsersRegisteringAsFavorite = totalUsersRegisteringAsFavorite
                )
            }
        }



        // Keyed on pagerState, so the collector starts once and restarts only when the state
        // supplies a different pager.
        LaunchedEffect(key1 = pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                Timber.d("TEST pager:$page")

                // The pager's currentPage is 0-based, while startPageNum and showCurrentPage use
                // 1-based numbers. For example, page 0 becomes 1.
                val newSelectedPage = page + 1
                // On the first emission, the pager may not yet sit on startPageNum. In that case
                // this skips showCurrentPage once and keeps the dealer fields already shown. A
                // first emission that already matches startPageNum goes straight to
                // showCurrentPage.
                val flagOfKeepingCurrentDealerInfoFields =
                    isFirstPage && newSelectedPage != startPageNum
                if (flagOfKeepingCurrentDealerInfoFields) {
                    isFirstPage = false
                } else {
                    state.showCurrentPage(newSelectedPage)
                }
            }
        }

        // This is called during composition rather than in an effect, so it runs with the start
        // page on every recomposition of this branch.
        state.onShowHomeImageGatheredImageViewer(
            context = context,

            page = startPageNum
        )


    } else {
        // エラー画面
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            Text(
                text = stringResource(R.string.image_viewer_gathered_home_images_error),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
