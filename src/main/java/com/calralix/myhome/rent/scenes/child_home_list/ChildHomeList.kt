/*
 * Builds the screen that lists the child homes of a parent home, with a header, one card per child
 * and favorite-attention notification dialogs. The stateful ChildHomeList reads uiState and
 * uiEvent from ChildHomeListStateHolder, wraps its callbacks, and passes everything to the
 * stateless overload, which renders a LazyColumn of header plus OtherChildHomeCell rows. Which
 * dialog is visible depends on the current ChildHomeListUiEvent, and the dialog callbacks send a
 * new event back through the holder. The holder is initialized only while it has no parent home,
 * and favorite button state is refreshed on first composition and on every ON_START. Each cell is
 * assembled from the money, dealer and icon-text composables further down.
 */
package com.calralix.myhome.rent.scenes.child_home_list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.account.UserModel
import com.calralix.myhome.rent.domain.models.push.AttentionHomeInfo
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListUiEvent.ShowFavoriteAttentionNotificationDialog
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListUiEvent.ShowFavoriteAttentionNotificationFinishDialog
import com.calralix.myhome.rent.scenes.child_home_list.ChildHomeListUiEvent.ShowFavoriteAttentionNotificationSettingDialog
import com.calralix.myhome.rent.scenes.components.FavoriteButton
import com.calralix.myhome.rent.scenes.components.ObserveLifecycleEvent
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationFinishDialog
import com.calralix.myhome.rent.scenes.main.favorite_attention.FavoriteAttentionNotificationSettingDialog
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.util.StringUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import timber.log.Timber

/**
 * Stateful entry point. It owns the link to the state holder, runs the one-time initialization and
 * the lifecycle and attentionHomeInfo side effects, and delegates all drawing to the stateless
 * overload below.
 */
@Composable
fun ChildHomeList(
    initialChildHomeListState: ChildHomeListState,
    childHomeListStateHolder: ChildHomeListStateHolder = rememberChildHomeListState(),
    onTappedChildHomeCell: (HomeInfo, Int) -> Unit,
    onClickFavoriteButton: (isRegister: Boolean) -> Unit,
    setFavoriteAttentionNotifiable: () -> Unit,
    attentionHomeInfo: AttentionHomeInfo?,
) {
    // uiEvent selects which dialog the stateless overload shows, while uiState supplies the parent
    // home, the user and the favorite list.
    val uiEvent = childHomeListStateHolder.uiEvent

    val uiState = childHomeListStateHolder.uiState
    // The remember is keyed on the list itself, so the state is recreated whenever
    // uiState.favoritePsidList changes, and the value read here always matches the current list.
    val favoritePsidList = remember(uiState.favoritePsidList) {
        mutableStateOf(uiState.favoritePsidList)
    }.value
    val registeredTime = uiState.registeredTime

    // isRegister is the tapped cell's current favorite status, so the outer callback receives its
    // negation. A cell that is already a favorite passes true, and onClickFavoriteButton gets
    // false.
    val onTappedFavorite =
        { homeInfo: HomeInfo, user: UserModel, isRegister: Boolean ->
            childHomeListStateHolder.onTappedChildFavoriteButton(
                homeInfo = homeInfo,
                user = user,
                isRegister = isRegister,
            )
            onClickFavoriteButton(!isRegister)
        }
    // Lets the stateless overload change the event without seeing the holder.
    val sendEvent: (ChildHomeListUiEvent) -> Unit = {
        childHomeListStateHolder.sendUiEvent(it)
    }
    ChildHomeList(
        childHomeListState = uiState,
        childHomeListUiEvent = uiEvent,
        isRegisteredFavoritePsidList = favoritePsidList,
        onTappedChildHomeCell = onTappedChildHomeCell,
        onTappedChildHomeFavorite = onTappedFavorite,
        setFavoriteAttentionNotifiable = setFavoriteAttentionNotifiable,
        sendUiEvent = sendEvent,
        registeredTime = registeredTime,
    )

    // Keyed on a constant, so it runs once each time this composable enters composition.
    // Initialization from initialChildHomeListState happens only when the holder has no parent
    // home yet, so a holder that already has one keeps its state.
    LaunchedEffect(true) {
        if (uiState.homeInfoParent == null) {
            Timber.d("ChildHomeListが初期化されます")
            childHomeListStateHolder.initializeChildHomeListState(initialChildHomeListState)
        }
        // Refreshes favorite state for the parent's groupId. When uiState has no parent, null is
        // passed.
        childHomeListStateHolder.updateFavoriteButtonState(uiState.homeInfoParent?.groupId)
    }

    // Re-reads favorite state each time the lifecycle reaches ON_START, so cells pick up favorite
    // changes made while the screen was stopped. All other lifecycle events are ignored.
    ObserveLifecycleEvent{ event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                Timber.d("ON_START が呼ばれました")
                childHomeListStateHolder.updateFavoriteButtonState(uiState.homeInfoParent?.groupId)
            }
            else ->{}
        }
    }

    // Restarts whenever attentionHomeInfo changes, and a null value exits without doing anything.
    // Otherwise it sends the dialog event first and then stores the elapsed time since
    // bookmarking, measured against the current time.
    LaunchedEffect(attentionHomeInfo) {
        /* attentionHomeInfo の書き換わりにより dialog を出現させる。*/
        val homeInfo = attentionHomeInfo ?: return@LaunchedEffect
        // ダイアログの出現
        childHomeListStateHolder.sendUiEvent(ShowFavoriteAttentionNotificationDialog)
        // This local shadows the registeredTime read from uiState. Only the holder update below
        // uses it, and it becomes an empty string when parsing throws DateTimeParseException.
        val registeredTime = try {
            val now = ZonedDateTime.now()
            homeInfo.getStringOfPassedTimeSinceBookmarked(now)
        } catch (e: DateTimeParseException) {
            ""
        }
        childHomeListStateHolder.setRegisteredTime(registeredTime)
    }
}

/**
 * Stateless renderer. All data arrives as parameters, and every change leaves through sendUiEvent
 * or the callbacks.
 */
@Composable
fun ChildHomeList(
    childHomeListState: ChildHomeListState,
    childHomeListUiEvent: ChildHomeListUiEvent,
    isRegisteredFavoritePsidList: List<HomeId>,
    onTappedChildHomeCell: (HomeInfo, Int) -> Unit,
    onTappedChildHomeFavorite: (HomeInfo, UserModel, Boolean) -> Unit,
    setFavoriteAttentionNotifiable: () -> Unit,
    sendUiEvent: (ChildHomeListUiEvent) -> Unit,
    registeredTime: String,
) {
    val context = LocalContext.current
    // A single tracking client is obtained per composition and shared by the dialogs and the
    // header.
    val td = TreasureDataUtil.getTreasureData(context)
    // At most one dialog is shown: the settings dialog or the finish dialog for their matching
    // events. Every other event, including Default, shows neither.
    if (childHomeListUiEvent is ShowFavoriteAttentionNotificationSettingDialog) {
        // A missing parent home yields an empty psid and an empty groupId in the tracking calls,
        // so the events are still sent.
        val psid = childHomeListState.homeInfoParent?.psid ?: ""
        val groupId = childHomeListState.homeInfoParent?.groupId
        // The stop action turns notification off through setFavoriteAttentionNotifiable, resets
        // the event to Default and logs event 247. The trailing lambda, logged as a cancel, is the
        // dialog's other action.
        FavoriteAttentionNotificationSettingDialog(childHomeListState.isTablet, onClickStop = {
            setFavoriteAttentionNotifiable()
            sendUiEvent(ChildHomeListUiEvent.Default)
            td.sendTDEventNew(
                247L,
                "action",
                "プッシュ通知",
                "該当物件での通知を止める",
                "",
                "お気に入り子物件一覧",
                psid,
                groupId ?: "",
                "",
            )
        }) {
            // Cancelling sets the event back to ShowFavoriteAttentionNotificationDialog rather
            // than Default, then logs event 248.
            sendUiEvent(ShowFavoriteAttentionNotificationDialog)
            td.sendTDEventNew(
                248L,
                "action",
                "プッシュ通知",
                "通知設定キャンセル",
                "",
                "お気に入り子物件一覧",
                psid,
                groupId ?: "",
                "",
            )
        }
    } else if (childHomeListUiEvent is ShowFavoriteAttentionNotificationFinishDialog) {
        // Dismissing the finish dialog resets the event to Default, which hides it.
        FavoriteAttentionNotificationFinishDialog(childHomeListState.isTablet) {
            sendUiEvent(ChildHomeListUiEvent.Default)
        }
    }

    // Keeps the scroll position across recompositions of this overload.
    val listState = rememberLazyListState()

    /* 変更を検知 */
    val isShow = remember { mutableStateOf(false) }
    if (isShow.value && childHomeListUiEvent is ShowFavoriteAttentionNotificationDialog) {
        sendUiEvent(ChildHomeListUiEvent.Default)
    }

    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        // Until a parent home exists the list is empty. The header is the first item, but
        // itemsIndexed counts only the children, so the first child gets index 0.
        if (childHomeListState.homeInfoParent != null) {
            item {
                ChildHomeListHeader(
                    state = childHomeListUiEvent,
                    layoutState = childHomeListState,
                    registeredTime = registeredTime,
                    sendEvent = { sendUiEvent(it) },
                    td = td
                )
            }

            // The null check just above guards this !!.
            val childHomeInfoData = childHomeListState.homeInfoParent!!.childHomeInfo
            itemsIndexed(childHomeInfoData) { index, homeInfo ->
                val isFavorite = isRegisteredFavoritePsidList.contains(HomeId.newInstance(homeInfo.psid))
                // Deposit and key money are filled into homeinfo_cell_money_template only when
                // StringUtil.isCurrency accepts the raw value. Any other text is shown unchanged.
                OtherChildHomeCell(
                    depositMoney = if (StringUtil.isCurrency(homeInfo.deposit)) stringResource(R.string.homeinfo_cell_money_template, homeInfo.deposit) else homeInfo.deposit,
                    keyMoney = if (StringUtil.isCurrency(homeInfo.reward)) stringResource(R.string.homeinfo_cell_money_template, homeInfo.reward) else homeInfo.reward,
                    clientLogoURL = homeInfo.clientLogoURL,
                    dealerName = homeInfo.dealer,
                    onClickChildHomeCell = onTappedChildHomeCell,
                    onClickChildHomeFavorite = {
                        onTappedChildHomeFavorite(homeInfo, childHomeListState.userModel, isFavorite)
                    },
                    homeInfo = homeInfo,
                    index = index,
                    isFavorite = isFavorite,
                )
            }
        }
    }
}

/**
 * Child row card. The whole 64dp column is clickable and reports the home with its list index,
 * while the 62dp card inside it leaves 2dp of white below.
 */
@Composable
fun OtherChildHomeCell(
    depositMoney: String,
    keyMoney: String,
    clientLogoURL: String,
    dealerName: String,
    onClickChildHomeCell: (HomeInfo, Int) -> Unit,
    onClickChildHomeFavorite: () -> Unit,
    homeInfo: HomeInfo, index: Int, isFavorite: Boolean,
) {
    Column(
        modifier = Modifier
            .clickable { onClickChildHomeCell(homeInfo, index) }
            .fillMaxWidth()
            .height(64.dp)
            .background(Color.White),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Card(
            modifier = Modifier
                .shadow(
                    elevation = 2.dp,
                    spotColor = Color.LightGray
                )
                .height(62.dp),
            shape = RoundedCornerShape(2.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
        ) {
            // The money and dealer column and the favorite button split the card width 8:2 by
            // weight.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Column(
                    modifier = Modifier.weight(8f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Deposit and key money sit on the first line, and the dealer sits below with
                    // a smaller top padding.
                    OtherChildHomeMoneyContent(depositMoney,
                        keyMoney,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 8.dp))
                    OtherChildHomeDealerContent(clientLogoURL,
                        dealerName,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp))
                }
                // The button has its own clickable, which consumes the tap, so a favorite tap
                // reaches onClickChildHomeFavorite rather than the cell click.
                FavoriteButton(
                    isFavorite = isFavorite,
                    modifier = Modifier
                        .clickable(onClick = onClickChildHomeFavorite)
                        .weight(2f))
            }
        }
    }
}

/**
 * Deposit and key money each take half the row width through equal weights, each with its own
 * drawable icon.
 */
@Composable
fun OtherChildHomeMoneyContent(depositMoney: String, keyMoney: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        ChildHomeIconTextWithIconContent(
            resource = painterResource(id = R.drawable.ic_deposit),
            text = depositMoney,
            isEmphasis = false,
            modifier = Modifier.weight(1f),
            textSize = 8.sp
        )

        ChildHomeIconTextWithIconContent(
            resource = painterResource(id = R.drawable.ic_reward),
            text = keyMoney,
            isEmphasis = false,
            modifier = Modifier.weight(1f),
            textSize = 8.sp
        )
    }
}

/**
 * The default modifier fixes the height at 24dp, but any modifier a caller passes replaces it. The
 * cell passes padding only, so no 24dp height applies there.
 */
@Composable
fun OtherChildHomeDealerContent(
    clientLogoURL: String,
    dealerName: String,
    modifier: Modifier = Modifier.height(24.dp),
) {
    // The logo and the dealer name share the row 2:8 by weight and are centered vertically.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Coil loads the logo asynchronously from clientLogoURL. The end padding keeps the logo
        // clear of the dealer name.
        AsyncImage(model = clientLogoURL,
            contentDescription = "パートナーロゴ画像",
            modifier = Modifier
                .weight(2f)
                .width(36.dp)
                .height(16.dp)
                .padding(end = 8.dp))
        Text(
            text = dealerName,
            modifier = Modifier.weight(8f),
            color = Color.Black,
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Shows an icon followed by text. The text is built as an annotated string so that emphasis can be
 * applied through a span.
 */
@Composable
fun ChildHomeIconTextWithIconContent(
    resource: Painter,
    text: String,
    isEmphasis: Boolean = false,
    modifier: Modifier = Modifier,
    textSize: TextUnit = 10.sp,
) {
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        Row(horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
            Image(painter = resource,
                contentDescription = "子物件一覧項目アイコン",
                contentScale = ContentScale.Fit)
            // Both branches give the span 14.sp. Emphasis differs only by adding bold weight.
            val moneyText = buildAnnotatedString {
                if (isEmphasis.not()) {
                    withStyle(
                        style = SpanStyle(
                            fontSize = 14.sp,
                        )
                    ) {
                        append(text)
                    }
                } else {
                    withStyle(
                        style = SpanStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    ) {
                        append(text)
                    }
                }
            }
            // The 4dp start padding separates the text from its icon.
            Text(text = moneyText,
                modifier = Modifier.padding(start = 4.dp),
                color = Color.Black,
                fontSize = textSize)
        }
    }
}

/**
 * Preview wraps an empty body in the app theme, so it renders no list content.
 */
@Preview
@Composable
fun ChildHomeListPreview() {
    MyHomeRentTheme {
    }
}
