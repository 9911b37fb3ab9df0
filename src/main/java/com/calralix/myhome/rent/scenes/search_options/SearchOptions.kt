/*
 * Builds the rental search-condition screen in Jetpack Compose. The first SearchOptions overload
 * reads its values from a SearchOptionsState, fills that state from the caller's initial values on
 * ON_CREATE, and passes callbacks to the second, stateless overload, which lays out the sections
 * inside a scrolling Scaffold. Section edits go to state.updateCondition and then to the caller's
 * onChangeCondition. Requests for dialogs go through state.sendUiEvent, and the event held in
 * uiEvent decides which dialog the stateful overload draws; every dialog button ends with
 * dismissDialog. The smaller composables below supply the subtitle, cell, checkbox, spinner, top
 * bar, bottom bar and preview pieces.
 */
package com.calralix.myhome.rent.scenes.search_options

import android.view.View
import android.widget.AdapterView
import androidx.annotation.ArrayRes
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TopAppBar
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.area.AreaPrefectureModel
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.location.LocationConditionModel
import com.calralix.myhome.rent.scenes.components.ObserveLifecycleEvent
import com.calralix.myhome.rent.scenes.components.Spinner
import com.calralix.myhome.rent.scenes.components.clickableNoRipple
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor
import com.calralix.myhome.rent.scenes.theme.locationSelectCheckedColor
import com.calralix.myhome.rent.scenes.theme.locationSelectUncheckedColor
import com.calralix.myhome.rent.view.SearchOptionsGuideStep1Balloon
import com.calralix.myhome.rent.view.SearchOptionsGuideStep2Balloon
import timber.log.Timber

/**
 * 物件条件入力画面のルート
 */
@Composable
fun SearchOptions(
    isTablet: Boolean,
    isHistoriesEmpty: Boolean,
    isResumeFromChildScreen: Boolean = false,
    initialPrefecture: AreaPrefectureModel?,
    initialHomeSearchConditions: HomeSearchConditionModel,
    state: SearchOptionsState = rememberSearchOptionsState(),
    onChangeCondition: () -> Unit,
    onClickHistory: () -> Unit,
    onClickAddStationAndCity: (
        currentLocationCondition: LocationConditionModel,
        prefecture: AreaPrefectureModel?
    ) -> Unit,
    onClickSearchCommute: (prefecture: AreaPrefectureModel?) -> Unit,
    onClickHelp: () -> Unit,
    onClickSearch: (
        condition: HomeSearchConditionModel, prefecture: AreaPrefectureModel?
    ) -> Unit,
) {
    // The scroll state is remembered in the stateful overload and passed down, so the stateless
    // layout needs no state of its own and the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // These locals are read from the state on each composition. The lambdas built below close over
    // them, so a click forwards the condition and prefecture from the most recent composition.
    val uiEvent = state.uiEvent
    val uiState = state.uiState
    val condition = state.condition
    val resultSize = state.resultSize
    val prefecture = state.prefecture

    // Only ON_CREATE is handled and every other lifecycle event is ignored. Seeding therefore
    // happens when the lifecycle is created, not on every recomposition.
    ObserveLifecycleEvent { event ->
        if (event == Lifecycle.Event.ON_CREATE) {
            // When returning from a child screen, only the location part is replaced. The cost,
            // layout and other conditions already in the state are kept, and the location comes
            // from initialHomeSearchConditions. On a fresh entry, the initial conditions replace
            // everything.
            Timber.d("ON_CREATE が呼ばれました")
            // 初期表示時
            state.initial(
                isTablet = isTablet,
                isHistoriesEmpty = isHistoriesEmpty,
                condition = if (isResumeFromChildScreen) {
                    // 戻ってきた時は現在の条件に初期条件のエリア条件を反映する
                    condition.copy(
                        locationCondition = initialHomeSearchConditions.locationCondition
                    )
                } else {
                    initialHomeSearchConditions
                }
            )
            // The prefecture is applied in its own call after initial, so it always comes from
            // initialPrefecture, whichever condition branch was taken.
            state.setPrefecture(initialPrefecture)
        }
    }

    // Every section edit goes through state.updateCondition first and then notifies the caller
    // with no arguments. The add-station and commute callbacks attach the current location
    // condition and prefecture here, because the stateless layout does not know them.
    SearchOptions(
        uiState = uiState,
        initialCondition = initialHomeSearchConditions,
        currentCondition = condition,
        resultsSize = resultSize,
        scrollState = scrollState,
        onChangeCondition = { conditions ->
            state.updateCondition(conditions)
            onChangeCondition()
        },
        sendUiEvent = { event -> state.sendUiEvent(event) },
        onClickHistory = onClickHistory,
        onClickAddStationAndCity = {
            onClickAddStationAndCity(condition.locationCondition, prefecture)
        },
        onClickSearchCommute = {
            onClickSearchCommute(prefecture)
        },
        onClickHelp = onClickHelp,
        onClickSearch = {
            // エリア条件が未選択の場合（ダイアログ表示）
            if (condition.locationCondition is LocationConditionModel.None) {
                // A search with no location selected is held back, and the screen shows a dialog
                // instead. That dialog's Continue button later calls onClickSearch with the same
                // condition.
                state.sendUiEvent(SearchOptionsUiEvent.ShowNoLocationDialog)
            } else {
                // Any location condition other than None goes straight to the caller's search with
                // the current prefecture.
                onClickSearch(condition, prefecture)
            }
        },
        onClickReset = {
            state.sendUiEvent(SearchOptionsUiEvent.ShowResetDialog)
        },
        onDismissStep1Balloon = {
            state.onDismissStep1Balloon(isHistoriesEmpty = isHistoriesEmpty)
        },
        onDismissStep2Balloon = {
            state.onDismissStep2Balloon()
        },
    )

    // ダイアログ表示
    if (uiEvent is SearchOptionsUiEvent.ShowLayoutSearchConditionDialog) {
        // uiEvent holds one event at a time, so the blocks below draw at most the dialog for that
        // event. Choosing Setting stores the layout choice, notifies the caller, and then clears
        // the event so the dialog disappears on the next composition.
        LayoutSearchConditionDialog(
            initialHomeSearchCondition = condition,
            onClickSetting = { layout ->
                state.updateCondition(layout)
                onChangeCondition()
                state.dismissDialog()
            },
            onClickCancel = {
                state.dismissDialog()
            },
            isTablet = isTablet,
        )
    }
    // Works the same way as the layout dialog, except that the feature selection is passed to
    // updateCondition.
    if (uiEvent is SearchOptionsUiEvent.ShowFeatureSearchConditionDialog) {
        FeatureSearchConditionDialog(
            initialHomeSearchCondition = condition,
            onClickSetting = { feature ->
                state.updateCondition(feature)
                onChangeCondition()
                state.dismissDialog()
            },
            onClickCancel = {
                state.dismissDialog()
            },
            isTablet = isTablet,
        )
    }
    if (uiEvent is SearchOptionsUiEvent.ShowResetDialog) {
        // The reset uses uiState.isTablet, the value stored by initial, rather than the isTablet
        // parameter. It then notifies the caller, because the condition has changed.
        SearchOptionsResetDialog(
            onClickOk = {
                state.resetCondition(uiState.isTablet)
                onChangeCondition()
                state.dismissDialog()
            },
            onClickCancel = {
                state.dismissDialog()
            }
        )
    }
    if (uiEvent is SearchOptionsUiEvent.ShowNoLocationDialog) {
        // Continue searches anyway with the location-less condition. Select Location opens station
        // and city selection from an empty location and a null prefecture, not from the current
        // ones.
        NoLocationAlertDialog(
            onClickContinue = {
                onClickSearch(condition, prefecture)
                state.dismissDialog()
            },
            onClickSelectLocation = {
                onClickAddStationAndCity(LocationConditionModel.None, null)
                state.dismissDialog()
            },
        )
    }
    // This dialog only acknowledges the message: OK clears the event and changes no condition.
    if (uiEvent is SearchOptionsUiEvent.ShowNetworkUnavailableDialog) {
        NetworkUnavailableDialog(
            onClickOk = {
                state.dismissDialog()
            }
        )
    }
    if (uiEvent is SearchOptionsUiEvent.ShowStationAndCitiesLocationResetDialog) {
        // Continue clears the dialog before moving to the commute search, so the event is already
        // reset when the caller navigates away. Cancel leaves the location unchanged.
        LocationResetAlertDialog(
            alertText = stringResource(id = R.string.dialog_title_commute_location_attention_message),
            onClickContinue = {
                state.dismissDialog()
                onClickSearchCommute(prefecture)
            },
            onClickCancel = {
                state.dismissDialog()
            },
        )
    }
    if (uiEvent is SearchOptionsUiEvent.ShowCommuteLocationResetDialog) {
        // Continue calls resetPreferences before dismissing, then opens station and city selection
        // from an empty location with no prefecture.
        LocationResetAlertDialog(
            alertText = stringResource(id = R.string.dialog_title_stations_cities_location_attention_message),
            onClickContinue = {
                state.resetPreferences()
                state.dismissDialog()
                onClickAddStationAndCity(LocationConditionModel.None, null)
            },
            onClickCancel = {
                state.dismissDialog()
            },
        )
    }
}

/**
 * 物件条件入力画面
 */
@Composable
fun SearchOptions(
    uiState: SearchOptionsUiState,
    initialCondition: HomeSearchConditionModel,
    currentCondition: HomeSearchConditionModel,
    resultsSize: Int,
    scrollState: ScrollState,
    onChangeCondition: (condition: Any) -> Unit = {},
    sendUiEvent: (SearchOptionsUiEvent) -> Unit,
    onClickHistory: () -> Unit,
    onClickAddStationAndCity: () -> Unit,
    onClickSearchCommute: () -> Unit,
    onClickHelp: () -> Unit,
    onClickSearch: () -> Unit,
    onClickReset: () -> Unit,
    onDismissStep1Balloon: () -> Unit,
    onDismissStep2Balloon: () -> Unit,
) {
    // The bottom bar is wrapped in the step-2 guide balloon, and the step-1 balloon wraps the
    // location section. Both read the same uiState.balloonDisplayState. The content column takes
    // innerPadding so it does not sit under the bars, and it scrolls with the scroll state passed
    // in.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SearchOptionsTopBar(resultsSize, onClickHistory)
        },
        bottomBar = {
            SearchOptionsGuideStep2Balloon(
                displayState = uiState.balloonDisplayState,
                onDismiss = {
                    onDismissStep2Balloon()
                },
            ) {
                // onClickSearch and onClickReset reach the bottom buttons only through this
                // balloon content.
                searchOptionsStep2Content(
                    onClickSearch = onClickSearch,
                    onClickReset = onClickReset,
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scrollState)
        ) {
            // 費用条件エリア
            CostOptionsSelect(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 250.dp),
                currentCost = uiState.checkedCost,
                currentCondition = currentCondition.costSearchCondition,
            ) { costSearch ->
                onChangeCondition(costSearch)
            }
            // 最寄り条件エリア
            SearchOptionsGuideStep1Balloon(
                isTablet = uiState.isTablet,
                displayState = uiState.balloonDisplayState,
                onDismiss = onDismissStep1Balloon,
            ) {
                // Receives both the initial and the current condition, together with uiState. Its
                // edits, event requests and navigation callbacks are forwarded unchanged to the
                // caller of this overload.
                searchOptionsStep1Content(
                    initialCondition = initialCondition,
                    currentCondition = currentCondition,
                    uiState = uiState,
                    onChangeCondition = onChangeCondition,
                    sendUiEvent = sendUiEvent,
                    onClickAddStationAndCity = onClickAddStationAndCity,
                    onClickSearchCommute = onClickSearchCommute,
                )
            }
            // 駅からの時間条件エリア
            AccessFromStationOptionsSelect(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 80.dp),
                currentAccessFromStation = uiState.checkedAccessFromStation,
                onChange = { accessFromStation ->
                    onChangeCondition(accessFromStation)
                },
            )
            // 間取り・面積・築年数条件エリア
            BuildingAgeAndOccupationAreaOptionsSelect(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp),
                currentLayout = uiState.checkedLayouts,
                currentOccupationArea = uiState.checkedOccupationArea,
                currentBuildingAge = uiState.checkedBuildingAge,
                onClickLayoutOptions = {
                    sendUiEvent(SearchOptionsUiEvent.ShowLayoutSearchConditionDialog)
                },
                onChangeBuildingAge = { onChangeCondition(it) },
                onChangeOccupationArea = { onChangeCondition(it) },
            )
            // 建物構造エリア
            BuildingStructureOptionsSelect(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 120.dp),
                currentBuildingStructure = uiState.checkedStructures,
                buildingStructure = currentCondition.buildingStructureSearchCondition,
                onClickHelp = onClickHelp,
                onChange = { onChangeCondition(it) },
            )
            // 特徴条件エリア
            FeatureOptionsSelect(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 60.dp),
                currentFeature = uiState.checkedFeatures,
                onClickFeatureOptions = {
                    sendUiEvent(SearchOptionsUiEvent.ShowFeatureSearchConditionDialog)
                },
            )
            // 末尾の余白
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/**
 * サブタイトル用の composable function
 */
@Composable
fun SearchOptionsSubTitle(title: String) {
    // The top-margin dimension is also used for the bottom, so the space above and below each
    // subtitle is equal.
    Text(
        text = title,
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.search_options_sub_title_margin_start),
            top = dimensionResource(id = R.dimen.search_options_sub_title_margin_top),
            bottom = dimensionResource(id = R.dimen.search_options_sub_title_margin_top),
        ),
        color = colorResource(id = R.color.secondary_text_color),
        fontSize = 14.sp,
    )
}

/**
 * メインテキストを中央寄せの composable function
 */
@Composable
fun SearchOptionsCellOption(
    modifier: Modifier = Modifier,
    @DrawableRes iconId: Int? = null,
    text: String,
    onClick: (() -> Unit)? = null,
) {
    // The click modifier is added only when onClick is given. Without it, the row has no click
    // handling, which lets a parent such as SearchOptionsCellWithCheckBox take the clicks.
    val clickableModifier = if (onClick != null) {
        modifier.clickable(
            onClick = onClick,
        )
    } else {
        modifier
    }
    Row(
        modifier = clickableModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon slot always has the same width and height, whether it holds an image or the
        // Spacer below. This keeps every cell's text at the same horizontal position.
        if (iconId != null) {
            Row(
                modifier = Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.search_options_cell_option_icon_width),
                        height = dimensionResource(id = R.dimen.search_options_cell_option_icon_height)
                    )
                    .padding(start = dimensionResource(id = R.dimen.search_options_icon_margin_start)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The cell text doubles as the image's content description, so accessibility
                // services announce the icon with the same label.
                Image(
                    painter = painterResource(id = iconId),
                    contentScale = ContentScale.Fit,
                    contentDescription = text,
                )
            }
        } else {
            Spacer(
                modifier = Modifier
                    .size(
                        width = dimensionResource(id = R.dimen.search_options_cell_option_icon_width),
                        height = dimensionResource(id = R.dimen.search_options_cell_option_icon_height)
                    )
                    .padding(start = dimensionResource(id = R.dimen.search_options_icon_margin_start))
            )
        }

        // The 40 dp start padding is measured from the end of the fixed icon slot, not from the
        // row's edge.
        Text(
            modifier = Modifier.padding(
                start = 40.dp
            ),
            text = text,
            color = colorResource(id = R.color.primary_text_color),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * スピナー用の composable function
 */
@Composable
fun SearchOptionsSpinner(
    modifier: Modifier = Modifier,
    @ArrayRes textArrayResId: Int,
    currentPosition: Int,
    endSpacerWidth: Dp = 8.dp,
    onItemSelected: (
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) -> Unit,
    onNothingSelected: (AdapterView<*>?) -> Unit,
) {
    // The caller's modifier goes to the Spinner, not to this Row. Sizing the Row is therefore up
    // to its parent.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted spacer takes all free width, which pushes the spinner to the end of the
        // row.
        Spacer(modifier = Modifier.weight(1f))
        Spinner(
            modifier = modifier,
            textArrayResId = textArrayResId,
            currentPosition = currentPosition,
            onItemSelected = onItemSelected,
            onNothingSelected = onNothingSelected,
        )
        // The end gap defaults to 8 dp. Callers can pass a different endSpacerWidth, or 0.dp to
        // place the spinner flush with the row's end.
        Spacer(modifier = Modifier.width(endSpacerWidth))
    }
}

/**
 * トップバーの composable function
 */
@Composable
fun SearchOptionsTopBar(
    latestResultsSize: Int,
    onClickHistory: () -> Unit,
) {
    // The title shows the animated result count next to the search label. The history icon uses
    // clickableNoRipple, so a tap shows no ripple.
    TopAppBar(
        title = {
            SearchOptionsTitle(
                resultSizeModifier = Modifier.padding(start = 20.dp),
                latestResultsSize = latestResultsSize,
                title = stringResource(id = R.string.action_search),
                titleFontWeight = FontWeight.Bold,
                resultSizeFontWeight = FontWeight.Bold,
            )
        },
        actions = {
            Image(
                painter = painterResource(id = R.drawable.ic_baseline_history),
                modifier = Modifier
                    .size(36.dp)
                    .padding(4.dp)
                    .clickableNoRipple {
                        // The history callback takes no arguments; the caller decides what happens
                        // when history is opened.
                        onClickHistory()
                    },
                contentDescription = stringResource(R.string.option_history),
                contentScale = ContentScale.Crop,
            )
        },
        backgroundColor = MaterialTheme.colorScheme.background,
        elevation = 12.dp,
    )
}

/**
 * TopBar のタイトル部分
 */
@Composable
fun SearchOptionsTitle(
    modifier: Modifier = Modifier,
    titleModifier: Modifier = Modifier,
    resultSizeModifier: Modifier = Modifier,
    latestResultsSize: Int,
    title: String,
    titleColor: Color = Color.Unspecified,
    titleFontWeight: FontWeight? = null,
    resultSizeColor: Color = Color.Unspecified,
    resultSizeFontWeight: FontWeight? = null,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 件数表示部分（件数の変化をアニメーションさせる）
        var currentResultSize by remember { mutableStateOf(0) }
        // The displayed count animates from its previous value to the new target over 350 ms.
        // Because currentResultSize starts at 0, the first display counts up, for example from 0
        // to 1234.
        val result = animateIntAsState(
            targetValue = currentResultSize,
            animationSpec = tween(
                durationMillis = 350,
                easing = FastOutSlowInEasing,
            )
        )
        // Keyed on latestResultsSize, this effect resets the animation target only when the count
        // passed in changes, not on every recomposition.
        LaunchedEffect(key1 = latestResultsSize) {
            currentResultSize = latestResultsSize
        }
        Text(
            modifier = titleModifier,
            text = title,
            color = titleColor,
            fontSize = 20.sp,
            fontWeight = titleFontWeight,
        )
        // "%,d" groups digits using the default locale; for example, 12345 becomes "12,345件" in a
        // locale that groups with commas. The value shown is the animated one, so intermediate
        // numbers appear while the count changes.
        Text(
            modifier = resultSizeModifier,
            text = "${String.format("%,d", result.value)}件",
            color = resultSizeColor,
            fontSize = 20.sp,
            fontWeight = resultSizeFontWeight,
        )
    }
}

/**
 * テキスト＋チェックボックスの composable function
 */
@Composable
fun SearchOptionsCellWithCheckBox(
    text: String,
    @DrawableRes iconId: Int? = null,
    checked: Boolean,
    onCheck: () -> Unit,
) {
    // Both the row and the checkbox call onCheck, so a tap anywhere on the cell toggles the check.
    // The inner cell is given no onClick, so it does not compete for the click.
    Row(
        modifier = Modifier.clickable(
            onClick = onCheck
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SearchOptionsCellOption(
            iconId = iconId,
            text = text,
        )
        // The weighted spacer pushes the checkbox to the row's end, whatever the text length.
        Spacer(modifier = Modifier.weight(1f))
        Checkbox(
            checked = checked,
            onCheckedChange = {
                onCheck()
            },
            colors = CheckboxDefaults.colors(
                checkedColor = locationSelectCheckedColor,
                uncheckedColor = locationSelectUncheckedColor,
                checkmarkColor = Color.White,
            )
        )
    }
}

/**
 * 詳細物件条件入力画面の下部のリセット・検索ボタン
 */
@Composable
fun SearchOptionsBottomBar(
    modifier: Modifier,
    onClickSearch: () -> Unit,
    onClickReset: () -> Unit,
) {
    // The weights 2, 1 and 1 give the empty space half the row, and the reset and search labels a
    // quarter each.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(modifier = Modifier.weight(2f))
        Text(
            text = stringResource(id = R.string.category_reset),
            modifier = Modifier
                .weight(1f)
                .clickableNoRipple {
                    onClickReset()
                },
            color = dialogSettingButtonColor,
            fontSize = 14.sp,
        )
        // The 8 dp start padding sits inside the search label's quarter, so it separates the label
        // from reset without changing the split.
        Text(
            text = stringResource(id = R.string.category_search),
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .clickableNoRipple {
                    onClickSearch()
                },
            color = dialogSettingButtonColor,
            fontSize = 14.sp,
        )
    }
}


/**
 * Calls the stateless overload directly, so no SearchOptionsState or lifecycle observer is
 * involved. With resultsSize 1, the title counts up from 0 and settles on "1件".
 */
@Composable
fun PreviewSearchOptions() {
    MyHomeRentTheme {
        // Fixed sample data with no-op callbacks. isTablet = false shows the phone layout.
        SearchOptions(
            uiState = SearchOptionsUiState(
                isTablet = false,
                checkedStationsAndCities = CheckedStationsAndCities(),
                checkedCost = CheckedCost(),
                checkedLayouts = listOf(),
                checkedOccupationArea = SearchOptionsState.EASY_GOING,
                checkedBuildingAge = SearchOptionsState.EASY_GOING,
                checkedStructures = listOf(),
                checkedAccessFromStation = CheckedAccessFromStation(),
                checkedFeatures = listOf(),
            ),
            initialCondition = HomeSearchConditionModel(locationCondition = LocationConditionModel.None),
            currentCondition = HomeSearchConditionModel(locationCondition = LocationConditionModel.None),
            resultsSize = 1,
            scrollState = rememberScrollState(),
            onChangeCondition = {},
            sendUiEvent = {},
            onClickHistory = {},
            onClickAddStationAndCity = {},
            onClickSearchCommute = {},
            onClickHelp = {},
            onClickSearch = {},
            onClickReset = {},
            onDismissStep1Balloon = {},
            onDismissStep2Balloon = {},
        )
    }
}

/**
 * Shows a cell with both an icon and a click handler, filling the available size.
 */
@Composable
fun PreviewSearchOptionsCellOption() {
    MyHomeRentTheme {
        SearchOptionsCellOption(
            modifier = Modifier.fillMaxSize(),
            iconId = R.drawable.ic_location,
            text = "今見ているこの駅周辺",
            onClick = {}
        )
    }
}

/**
 * Shows the bottom bar on the theme background with 10 dp padding, and with no-op button
 * callbacks.
 */
@Composable
fun PreviewSearchOptionsBottomBar() {
    MyHomeRentTheme {
        SearchOptionsBottomBar(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(10.dp),
            onClickSearch = { },
            onClickReset = { }
        )
    }
}
