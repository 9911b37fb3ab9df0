/*
 * Shows a full-screen pager of a group of home media items (photos, panoramas and videos) with a
 * dealer bar beneath it, and saves images to the device's shared media store.
 * ImageViewerForGatheredHomeImages reads ImageViewerForGatheredHomeImagesState and passes
 * callbacks down to ScrollableGatheredImageViewer. On every composition the pager reports the
 * current page's home identifiers back into remembered variables, which DealerInfoFields and the
 * favourite and tracking callbacks then read. HomeDetailContentItem picks a zoomable image or a
 * WebView player for each page, and both player layouts open their URL through StartVideoButton
 * and PlayButton. saveFile inserts a pending JPEG entry, writes it and then publishes it; on
 * failure onSaveFileError deletes the entry and shows a toast.
 */
package com.calralix.myhome.rent.scenes.group_images

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowLeft
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment.Companion.BottomCenter
import androidx.compose.ui.Alignment.Companion.TopCenter
import androidx.compose.ui.Alignment.Companion.TopEnd
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.calralix.myhome.rent.domain.models.group_images.MediaModel
import com.calralix.myhome.rent.scenes.theme.black
import androidx.compose.material3.CircularProgressIndicator
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.outlined.PanoramaHorizontal
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.compose.foundation.Canvas
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.tooling.preview.Preview
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream

/**
 * Stateful entry screen. A non-empty list shows the pager with an optional dealer bar, and an
 * empty list shows only an error text. The dealer bar never reads the list itself: it shows
 * whatever the pager last reported through determineHomeIds, and the favourite buttons match that
 * reported psid against selectedHomeInfoList.
 */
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
    navigateToOtherWebView: ((url: String) -> Unit),
    onClickFavoriteButton: (isToSet: Boolean) -> Unit,
    modifier: Modifier,
    ) {

    val context: Context = LocalContext.current
    // Obtained on each composition and used only inside the sendTDWithEventName lambda, so events
    // go through the util for the current context.
    val treasureDataUtil = TreasureDataUtil.getTreasureData(context)
    // May be null when nothing provides the tracking model; groupId and sourceScreenName are then
    // passed on as null rather than skipping the call.
    val gatheredHomeImagesModel = LocalSharedGatheredHomeImagesTrackingModel.current
    // The same pager state drives the arrows (state.showNextPage and showPrevPage) and the page
    // collector below, so arrow taps and swipes both go through one currentPage.
    val pagerState = state.pagerState
    val favoriteEvent = favoriteHomes.value

    // These six values describe the home on the page being shown. They start empty or null and are
    // overwritten by determineHomeIds whenever the pager composes. Because they are delegated
    // state, lambdas that read them get the value current at call time, not the value from when
    // the lambda was built.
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

    // Read from the state on every composition, so a refresh started by the ON_START handler
    // reaches DealerInfoFields on the next recomposition.
    val totalUsersRegisteringAsFavorite = state.totalUsersRegisteringFavorite

    // A null event or null content gives an empty list, so no home is shown as a favourite.
    // Entries are compared by psid only, and a null psid in the list never matches because the
    // psid variable is a non-null String.
    val favoriteHomePsidList: List<String?> = favoriteEvent?.peekContent()?.map { it.psid } ?: emptyList()
    // Marks the first page value the collector sees, so a first value that differs from
    // startPageNum does not move the state away from the start page.
    var isFirstPage = true

    // Runs on every ON_START, including returning from another screen, so the favourite count is
    // fetched again each time the screen becomes visible. Other lifecycle events are ignored.
    ObserveLifecycleEvent { event ->
        when (event) {
            Lifecycle.Event.ON_START -> {

                Timber.d("ON_START が呼ばれました")
                state.updateTotalUsersRegisteringFavorite(gatheredHomeImagesModel?.groupId)

            }

            else -> {}
        }
    }
    // ScrollableGatheredImageViewer reads items[currentPage] unconditionally, so it must only be
    // composed with at least one item; the empty case goes to the error box instead.
    if (homeMediaModelList.isNotEmpty()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) lets the pager take all the height the 92dp dealer bar leaves, and all of
            // it when the bar is hidden.
            ScrollableGatheredImageViewer(
                items = homeMediaModelList,
                pagerState = pagerState,
                toggleVisibilityOfDealerInfoFields = { isVisible ->
                    state.toggleVisibilityOfDealerInfoFields(isVisible)
                },

                showNextPage = state::showNextPage,
                showPrevPage = state::showPrevPage,
                navigateToOtherWebView = navigateToOtherWebView,
                determineHomeIds = { clientIdC, psidC, dealerNameC, logoUrlC, inquiryFormUrlC, clientNameC ->
                    clientId = clientIdC
                    psid = psidC
                    dealerName = dealerNameC
                    logoUrl = logoUrlC
                    inquiryFormUrl = inquiryFormUrlC
                    clientName = clientNameC
                },
                sendTDWithEventName = { serviceName ->

                    treasureDataUtil.sendTDEventNew(
                        214L,
                        "action",
                        "画像まとめ",
                        serviceName,
                        gatheredHomeImagesModel?.sourceScreenName,
                        "画像まとめ用画像ビューアー",
                        psid,
                        gatheredHomeImagesModel?.groupId,
                        null
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            )
            // The flag is flipped through toggleVisibilityOfDealerInfoFields, which the pager
            // hands down to the zoomable image's gesture handler.
            if (state.visibilityOfDealerInfoFields) {
                // The inquiry button needs both a native client for this deviceType and an inquiry
                // URL; a null inquiryFormUrl hides it even for native clients.
                val isNative = state.isNative(clientId, deviceType)

                DealerInfoFields(
                    dealerName = dealerName,
                    logoUrl = logoUrl,
                    isFavorite = psid in favoriteHomePsidList,
                    visibilityOfShowInquiry = isNative && inquiryFormUrl != null,
                    navigateToDetail = { navigateToDetail(isNative, psid) },
                    navigateToInquiry = { navigateToInquiry(inquiryFormUrl, psid) },
                    addFavorite = {
                        val home = selectedHomeInfoList.find { homeInfo ->
                            homeInfo.getPSID() == psid
                        }
                        if (home != null) {
                            state.addFavorite(home, userId.value)
                        }
                        onClickFavoriteButton(true)
                    },
                    deleteFavorite = {
                        val home = selectedHomeInfoList.find { homeInfo ->
                            homeInfo.getPSID() == psid
                        }
                        if (home != null) {
                            state.deleteFavorite(home, userId.value)
                        }
                        onClickFavoriteButton(false)
                    },
                    modifier = Modifier
                        .background(color = Color.Black)
                        .fillMaxWidth()
                        .height(92.dp),
                    shouldDisplayMailIcon = state.shouldDisplayMailIcon,
                    totalUsersRegisteringFavorite = totalUsersRegisteringAsFavorite
                )
            }
        }



        // Keyed on pagerState, so the collector restarts only if the state object hands out a
        // different pager state.
        LaunchedEffect(key1 = pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                Timber.d("TEST pager:$page")

                // The pager counts pages from 0 and the state counts them from 1, so page 0
                // becomes page 1.
                val newSelectedPage = page + 1
                // Example with startPageNum 3: if the first value is page 0, newSelectedPage is 1,
                // which is not 3, so the value is skipped and only the flag is cleared. A later
                // page 2 gives 3 and calls showCurrentPage(3). If the first value is already page
                // 2, the flag is false and showCurrentPage(3) runs at once.
                val flagOfKeepingCurrentDealerInfoFields =
                    isFirstPage && newSelectedPage != startPageNum
                if (flagOfKeepingCurrentDealerInfoFields) {
                    isFirstPage = false
                } else {
                    isFirstPage = false
                    state.showCurrentPage(newSelectedPage)
                }
            }
        }

        // This runs in an effect, so it runs with the start page once when this branch enters
        // composition.
        LaunchedEffect(Unit) {
            // Receives the composition's context and the 1-based start page. It is not tied to
            // pagerState, so a new pager state does not run it again.
            state.onShowHomeImageGatheredImageViewer(
                context = context,

                startPageNum = startPageNum
            )
        }


    } else {
        // エラー画面
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            // The Box aligns to TopStart, but this text overrides that with its own Center
            // alignment.
            Text(
                text = stringResource(R.string.image_viewer_gathered_home_images_error),
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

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
    determineHomeIds: (uniqeId: String, preferred_fdid: String, ddid: String, dealerLogoImage: String, inquiryFormUrl: String?, pi: String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = TopStart) {
        // Pages are composed lazily by the pager, while the arrows, counter and caption below
        // always follow currentPage, not whichever page is partly visible during a swipe.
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

        // The item count, which is also the 1-based number of the last page.
        val last = items.size
        val currentPage = pagerState.currentPage
        // Needs a non-empty list; the caller guarantees this by composing this viewer only for a
        // non-empty list.
        val homeMediaModel = items[currentPage]
        // Called on every composition of this viewer, so a change of currentPage reaches the
        // caller's variables through this call. partner.id is passed in both the first and the
        // last position.
        determineHomeIds(homeMediaModel.detailInfo.partner.id,
            homeMediaModel.detailInfo.psid,
            homeMediaModel.detailInfo.dealerName,
            homeMediaModel.detailInfo.partner.logoUrl,
            homeMediaModel.detailInfo.inquiryFormUrl,
            homeMediaModel.detailInfo.partner.id,
        )

        // Example with 5 items: on index 4, currentPage + 1 equals 5, so the next arrow is hidden;
        // with a single item, neither arrow is ever drawn.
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

        // Hidden on index 0; with 5 items, indices 1 to 4 show it.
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

        // Shows a 1-based counter: index 2 of 5 items reads "3/5".
        Text(
            "${currentPage + 1}/$last",
            modifier = Modifier
                .offset(y = 16.dp)
                .align(TopCenter),
            color = MaterialTheme.colorScheme.onPrimary
        )

        // A 70dp band laid over the bottom of the pager, holding the category and, below it, the
        // comment.
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .height(70.dp)
            .align(BottomCenter)) {
            val (clientCategory, comment) = createRefs()
            // A null category name draws an empty string, so the band keeps its layout.
            WhiteBorderedText(text = homeMediaModel.media.clientCategoryName ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(clientCategory) {
                        top.linkTo(parent.top)
                    })

            // Only photo items carry a comment; panoramas and videos give null here, and nothing
            // is drawn below the category.
            val commentText = (homeMediaModel.media as? MediaModel.HomeImageModel)?.comment
            if (!commentText.isNullOrEmpty()) {
                MultilineWhiteOutlinedComment(
                    commentText,
                    modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(comment) {
                        top.linkTo(clientCategory.bottom)
                    })
            }
        }
    }
}

// Shows one gathered media item, picking the layout that fits its kind.
@Composable
fun HomeDetailContentItem(
    item: HomeMediaModel,
    toggleVisibilityOfDealerInfoFields: (isVisible: Boolean) -> Unit,
    navigateToOtherWebView: (url: String) -> Unit,
    sendTDWithEventName: (eventName: String) -> Unit,
    modifier: Modifier
) {
    val media = item.media
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Only the three listed media kinds draw anything; any other subtype leaves the black page
        // empty.
        when (media) {
            is MediaModel.HomeImageModel -> {
                HomeImage(
                    url = media.url,
                    toggleVisibilityOfDealerInfoFields = toggleVisibilityOfDealerInfoFields,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            is MediaModel.HomePanoramaModel -> {
                HomeVideo(
                    url = media.url,
                    isPanorama = true,
                    navigateToOtherWebView = navigateToOtherWebView,
                    sendTDWithEventName = sendTDWithEventName,
                    modifier = Modifier.align(Alignment.Center)
                )
            }

            is MediaModel.HomeVideoModel -> {
                // Without a thumbnail the video URL itself is loaded into a WebView behind the
                // button; with one, only the thumbnail image is loaded.
                if (media.thumbnailUrl == null) {
                    HomeVideo(
                        url = media.url,
                        isPanorama = false,
                        navigateToOtherWebView = navigateToOtherWebView,
                        sendTDWithEventName = sendTDWithEventName,
                        modifier = Modifier.align(Alignment.Center)
                    )
                } else {
                    HomeVideoThumbnail(
                        url = media.url,
                        thumbnailUrl = media.thumbnailUrl,
                        navigateToOtherWebView = navigateToOtherWebView,
                        sendTDWithEventName = sendTDWithEventName,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            else -> {}
        }
    }

}

// Loads the image at its original size and shows a spinner, the zoomable image or an error text.
@Composable
fun HomeImage(
    url: String,
    toggleVisibilityOfDealerInfoFields: (isVisible: Boolean) -> Unit,
    modifier: Modifier
) {
    val context = LocalContext.current
    // The same loader and request go to ZoomableImage, so the image it draws comes from the
    // request whose state chose this branch.
    val loader = ImageLoader(context = context)
    val request = ImageRequest.Builder(context = context)
        .data(url)
        .size(Size.ORIGINAL)
        .build()

    // Loading shows the spinner in the caller's centred modifier, Success hands over to
    // ZoomableImage with a plain Modifier, and the error and empty states show the error text.
    when (rememberAsyncImagePainter(model = request, imageLoader = loader).state) {
        is AsyncImagePainter.State.Loading -> {
            CircularProgressIndicator(
                modifier = modifier
            )
        }

        is AsyncImagePainter.State.Success -> {
            ZoomableImage(
                model = request,
                imageLoader = loader,
                toggleVisibilityOfDealerInfoFields = toggleVisibilityOfDealerInfoFields,
                modifier = Modifier
            )
        }

        else -> Text(
            text = stringResource(id = R.string.load_image_error),
            modifier = modifier
        )
    }


}

/**
 * Shows a video's thumbnail (spinner while loading, error text on failure) with the play button
 * over its centre; the video URL opens only when the button is tapped.
 */
@Composable
fun HomeVideoThumbnail(
    url: String,
    thumbnailUrl: String,
    navigateToOtherWebView: (String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val context = LocalContext.current
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context).data(thumbnailUrl).size(Size.ORIGINAL).build()
        )
        // The spinner and the error text use the caller's modifier, while a loaded thumbnail fills
        // the whole box.
        when (painter.state) {
            is AsyncImagePainter.State.Loading -> CircularProgressIndicator(modifier = modifier)
            is AsyncImagePainter.State.Success -> Image(
                painter = painter,
                contentDescription = stringResource(R.string.thumbnail),
                modifier = Modifier.fillMaxSize()
            )
            else -> Text(
                text = stringResource(R.string.load_image_error),
                modifier = modifier
            )
        }
        StartVideoButton(
            url = url,
            isPanorama = false,
            navigateToOtherWebView = navigateToOtherWebView,
            sendTDWithEventName = sendTDWithEventName,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

/**
 * Loads the media URL into a WebView filling the page and lays the start button over it.
 * isPanorama only changes the button's icon and label.
 */
@Composable
fun HomeVideo(
    url: String,
    isPanorama: Boolean,
    navigateToOtherWebView: (String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier,
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The factory runs once per view; all setup happens in update, including the loadUrl call.
        AndroidView(
            factory = { context -> WebView(context) },
            modifier = Modifier
                .fillMaxSize(),
            update = remember(url) {
                { webView: WebView ->
                    webView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    webView.webChromeClient = WebChromeClient()
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    // Playback inside the WebView needs a user gesture, so the embedded page does
                    // not start media by itself.
                    webView.settings.mediaPlaybackRequiresUserGesture = true
                    webView.loadUrl(url)
                    // Consume every touch on the web view
                    webView.setOnTouchListener { _, _ -> true }
                }
            }
        )
        StartVideoButton(
            url = url,
            isPanorama = isPanorama,
            navigateToOtherWebView = navigateToOtherWebView,
            sendTDWithEventName = sendTDWithEventName,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}

// Centered column holding an optional panorama icon above the play button, padded by weighted spacers.
@Composable
fun StartVideoButton(
    url: String,
    isPanorama: Boolean,
    navigateToOtherWebView: (String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
    ) {
        // With side spacers of weight 1 and the column of weight 3, the column gets three fifths
        // of the row width, centred.
        Spacer(modifier = Modifier.weight(1f))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .weight(3f)
                .height(120.dp)
        ) {
            // For panoramas the icon (weight 2) and the spacer (weight 1) share, in a 2:1 ratio,
            // the column height left after the 60dp button.
            if (isPanorama) {
                Icon(
                    imageVector = Icons.Outlined.PanoramaHorizontal,
                    contentDescription = stringResource(id = R.string.panorama),
                    tint = MaterialTheme.colorScheme.onSecondary,
                    modifier = Modifier
                        .height(44.dp)
                        .width(55.dp)
                        .weight(2f)
                        .align(alignment = Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.weight(1f))
            }
            // The label chooses between the panorama text and the watch-video text; the URL and
            // callbacks are passed through unchanged.
            PlayButton(
                {
                    Text(
                        text = stringResource(
                            id = if (isPanorama) R.string.start_panorama_operation
                            else R.string.watch_video
                        )
                    )
                },
                url,
                navigateToOtherWebView,
                sendTDWithEventName,
                Modifier
                    .height(60.dp)
                    .align(alignment = Alignment.CenterHorizontally)
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

// Image that can be zoomed and panned: gestures update the scale and offset state,
// which are applied to the image's graphics layer. A long press launches tracking work.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ZoomableImage(
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
    model: ImageRequest,
    imageLoader: ImageLoader,
    toggleVisibilityOfDealerInfoFields: (Boolean) -> Unit,
    minScale: Float = 1f,
    maxScale: Float = 3f,
    contentScale: ContentScale = ContentScale.Fit,
    modifier: Modifier,
){
    val context = LocalContext.current
    val trackingModel = LocalSharedGatheredHomeImagesTrackingModel.current
    val treasureData = TreasureDataUtil.getTreasureData(context)

    // Builds its own painter from the same request and loader it was given.
    val painter = coil.compose.rememberAsyncImagePainter(
        model = model,
        imageLoader = imageLoader
    )

    // These three state holders are passed to the gesture handler and read in graphicsLayer, so
    // gesture updates only re-run the layer block.
    var zoomScale = remember { mutableStateOf(1f) }
    var offsetX = remember { mutableStateOf(0f) }
    var offsetY = remember { mutableStateOf(0f) }

    // A long press builds a ZoomableImageSaveAction and invokes it with the launched coroutine's
    // scope. The empty onClick is needed because combinedClickable requires a click handler.
    val combinedClickModifier: Modifier = modifier
        .combinedClickable(
            onLongClick = {
                coroutineScope.launch {
                    ZoomableImageSaveAction(
                        treasureData,
                        trackingModel,
                        context,
                        imageLoader,
                        model
                    )(this)
                }
            },
            onClick = {}
        )
        .clip(RectangleShape)
        .background(Color.Transparent)

    Box(
        modifier = combinedClickModifier
            .pointerInput(Unit) {
                // awaitEachGesture runs handle() again for each new gesture. pointerInput is keyed
                // on Unit, so the same state holders and callback are used for the life of the
                // composable.
                awaitEachGesture {
                    with(ZoomableImageGestureHandler(zoomScale,toggleVisibilityOfDealerInfoFields,offsetX,offsetY)) { handle() }
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = modifier.align(Alignment.Center)
                .graphicsLayer {
                    // Only the drawn scale is clamped: a stored value of 5 draws at 3 and 0.5
                    // draws at 1, while zoomScale itself keeps the raw value.
                    scaleX = maxOf(minScale, minOf(maxScale, zoomScale.value))
                    scaleY = maxOf(minScale, minOf(maxScale, zoomScale.value))
                    // Offsets are applied as stored, with no limit tied to the scale or the image
                    // bounds.
                    translationX = offsetX.value
                    translationY = offsetY.value
                }
                .fillMaxSize(),
            contentScale = contentScale
        )
    }
}

/**
 * Outlined black button that sends the open-video tracking event first and then opens the URL
 * through navigateToOtherWebView.
 */
@Composable
fun PlayButton(
    text: @Composable () -> Unit,
    url: String,
    navigateToOtherWebView: (String) -> Unit,
    sendTDWithEventName: (String) -> Unit,
    modifier: Modifier
) {
    OutlinedButton(
        onClick = {
            sendTDWithEventName("動画を開くボタンタップ")
            navigateToOtherWebView.invoke(url)
        },
        shape = RoundedCornerShape(4),
        border = BorderStroke(4.dp, MaterialTheme.colorScheme.onSecondary),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Black,
            contentColor = MaterialTheme.colorScheme.onSecondary
        ),
        modifier = modifier
    ) {
        text()
    }
}

// Splits the comment into lines of 25 characters and shows at most the first four.
@Composable
fun MultilineWhiteOutlinedComment(
    comment: String,
    modifier: Modifier
) {
    // Splits every 25 characters regardless of words: a 60-character comment gives chunks of 25,
    // 25 and 10. Anything after the hundredth character is not shown. An empty comment would give
    // an empty list, which the caller prevents with its isNullOrEmpty check.
    val commentList = comment.chunked(25)
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        WhiteBorderedText(commentList[0], Modifier.fillMaxWidth())
        if (commentList.size > 1)
            WhiteBorderedText(
                commentList[1], Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        if (commentList.size > 2)
            WhiteBorderedText(
                commentList[2], Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
        if (commentList.size > 3)
            WhiteBorderedText(
                commentList[3], Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
            )
    }
}

// 縁取りの線を先に描き、その上に本体の文字を重ねて描画する
@Composable
fun WhiteBorderedText(text: String, modifier: Modifier = Modifier) {
    // Draws straight onto the native canvas with paints taken from the fragment's companion. The x
    // coordinate is the middle of the area, so the paints' alignment decides whether the text is
    // centred, and y is used as the baseline.
    Canvas(modifier = modifier) {
        val canvas = drawContext.canvas
        canvas.nativeCanvas.drawText(
            text,
            size.width / 2f,
            size.height / 2f,
            ImageViewerForGatheredHomeImagesFragment.textPaintStroke
        )
        canvas.nativeCanvas.drawText(
            text,
            size.width / 2f,
            size.height / 2f,
            ImageViewerForGatheredHomeImagesFragment.textPaint
        )
    }
}

/**
 * Passes an empty media list, so the preview shows the error branch.
 */
@Preview
@Composable
fun PreviewImageViewerForGatheredHomeImages() {
    MyHomeRentTheme {
        ImageViewerForGatheredHomeImages(
            homeMediaModelList = emptyList(),
            selectedHomeInfoList = emptyList(),
            userId = remember { mutableStateOf(UserModel("")) },
            favoriteHomes = remember { mutableStateOf(null) },
            deviceType = 1,
            startPageNum = 1,
            navigateToDetail = { _, _ -> },
            navigateToInquiry = { _, _ -> },
            navigateToOtherWebView = {},
            onClickFavoriteButton = {},
            modifier = Modifier,
        )
    }
}

@Preview
@Composable
fun PreviewStartVideoButton() {
    MyHomeRentTheme {
        // Non-panorama preview: no icon, only the watch-video button.
        StartVideoButton(url = "", isPanorama = false, navigateToOtherWebView = {}, sendTDWithEventName = {}, modifier = Modifier)
    }
}

@Preview
@Composable
fun PreviewPlayButton() {
    MyHomeRentTheme {
        Surface {
            // Wrapped in a Surface so the themed colours show behind the button.
            PlayButton(text = { Text(stringResource(R.string.video)) }, url = "", navigateToOtherWebView = {}, sendTDWithEventName = {}, modifier = Modifier)
        }
    }
}

/**
 * Writes the bitmap as a JPEG into the shared Images collection. On API 29 and up the entry is
 * marked pending while it is written. Insert, open and write failures are caught and reported
 * through onSaveFileError.
 */
fun saveFile(bitmap: Bitmap?, context: Context) {
    // Q is API 29, from which MediaStore supports IS_PENDING and per-volume collection URIs.
    val usingScopedStorage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    val resolver = context.contentResolver
    var uri: Uri? = null
    var stream: OutputStream? = null
    var saved = false
    try {
        // Both branches target the primary external volume's image collection.
        val mediaStoreCollection =
            if (usingScopedStorage) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // The display name is the current time in milliseconds with a .jpeg extension.
        val now = System.currentTimeMillis()
        val newImage = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$now.jpeg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (usingScopedStorage) {
                // Pending entries are hidden from other apps until the flag is cleared after the
                // write.
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        // A null insert result is turned into an IllegalStateException, which the matching catch
        // handles while uri is still null, so there is nothing to delete.
        uri = resolver.insert(mediaStoreCollection, newImage)
            ?: throw IllegalStateException("\u4fdd\u5b58\u30e1\u30c7\u30a3\u30a2\u30d5\u30a1\u30a4\u30eb\u306e\u4f5c\u6210\u306b\u5931\u6557")

        stream = resolver.openOutputStream(uri)
        // Quality 100 is the highest JPEG quality; use closes the stream when the write ends, even
        // if it throws.
        stream?.use { output ->
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, output)
        }
        // Set only after the write finishes without an exception, which gates clearing IS_PENDING
        // below.
        saved = true
    } catch (e: FileNotFoundException) {
        onSaveFileError(usingScopedStorage, uri, resolver, e, context)
    } catch (e: IllegalStateException) {
        onSaveFileError(usingScopedStorage, uri, resolver, e, context)
    } catch (e: IOException) {
        onSaveFileError(usingScopedStorage, uri, resolver, e, context)
    } finally {
        stream?.close()
    }

    // Runs on API 29+ once the entry was inserted and written, and clears
    // IS_PENDING so the image becomes visible to other apps.
    if (usingScopedStorage && uri != null && saved) {
        val newImage = ContentValues().apply {
            put(MediaStore.Images.Media.IS_PENDING, 0)
        }
        // Clearing IS_PENDING updates only this entry, addressed by its URI, so no selection is
        // needed.
        resolver.update(uri, newImage, null, null)
    }
}

fun showSaveErrorToast(context: Context, text: String) {
    // A short toast; needs a context that can show UI, which callers pass from the viewer.
    val toast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
    toast.show()
}

// Checks if a volume containing external storage is available
// for read and write.
fun isExternalStorageWritable(): Boolean {
    // Only MEDIA_MOUNTED counts; a read-only mount or missing media returns false.
    return Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}

/** 保存時の例外が発生した際の処理を示します
 * @param usingScopedStorage 書き込み先が ScopedStorage の場合に true
 * @param uri MediaStore に保存されたイメージに対応する URI です
 * @param resolver [ContentResolver] インスタンスです
 * @param e 発生した例外です
 * @param context エラーメッセージの取得とトースト表示に使う [Context] です
 */
private fun onSaveFileError(usingScopedStorage: Boolean, uri: Uri?, resolver: ContentResolver, e: Exception, context: Context) {
    // 作成済みのエントリがあれば削除する
    if (uri != null) {
        // Removes the entry that insert created, so a failed save leaves no empty or pending item
        // in the collection.
        resolver.delete(uri, null, null)
    }

    // Logs only the exception's string form, not its stack trace.
    Timber.e(e.toString())
    // The message comes from resources, so it follows the device's language.
    val message = context.resources.getString(R.string.save_image_error)

    showSaveErrorToast(context, message)
}

/**
 * Progress indicator centred over the area an image is loading into.
 */
@Composable
fun ImageLoading(modifier: Modifier) {
    // Shows a spinner centred in whatever area the caller's modifier gives it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
