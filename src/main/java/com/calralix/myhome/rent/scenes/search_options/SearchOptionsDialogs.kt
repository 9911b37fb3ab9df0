/*
 * Builds the Compose dialogs of the search-options screen: two condition pickers (features and
 * layouts), four small alert dialogs, and previews for most of them. Each picker reads its shown
 * values and result count from a hoisted dialog-state object. It seeds that state from the
 * caller's HomeSearchConditionModel on the ON_CREATE lifecycle event, and passes the state's
 * current model back through onClickSetting. The checkbox cells and bottom bars hold no state of
 * their own; they only forward clicks to callbacks, so the caller's state decides what is checked.
 * Every dialog here except LocationResetAlertDialog ignores dismiss requests, so the caller must
 * stop composing it after a button callback.
 */
package com.calralix.myhome.rent.scenes.search_options

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.feature.FeatureSearchOptionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchOptionModel
import com.calralix.myhome.rent.scenes.components.ObserveLifecycleEvent
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme
import com.calralix.myhome.rent.scenes.theme.dialogSettingButtonColor
import com.calralix.myhome.rent.scenes.theme.locationSelectCheckedColor
import com.calralix.myhome.rent.scenes.theme.locationSelectUncheckedColor

import timber.log.Timber

/**
 * 設備の絞り込み用の[Dialog]
 *
 * @param initialHomeSearchCondition 初期表示するための[HomeSearchConditionModel]
 * @param gridState グリッドの状態
 * @param featureSearchOptionsDialogState 状態を保持するためのobject
 * @param isTablet タブレット時のレイアウトならtrue
 * @param onClickSetting 「設定」押下時のcallback
 * @param onClickCancel 「キャンセル」押下時のcallback
 */
@Composable
fun FeatureSearchConditionDialog(
    initialHomeSearchCondition: HomeSearchConditionModel,
    gridState: LazyGridState = rememberLazyGridState(),
    featureSearchOptionsDialogState: FeatureSearchOptionsDialogState = rememberFeatureSearchOptionsDialogState(),
    isTablet: Boolean = false,
    onClickSetting: (FeatureSearchConditionModel) -> Unit,
    onClickCancel: () -> Unit,
) {
    // Read from the state holder on each recomposition of this function, together with
    // currentFeature and resultSize below.
    val featureOptions = featureSearchOptionsDialogState.featureOptions
    // Groups option lists by the label of their category id, and is rebuilt on each recomposition
    // because it is not remembered. Example: three category models labelled A, B, A give {A:
    // [opts1, opts3], B: [opts2]}, with keys in first-seen order because mutableMapOf returns a
    // LinkedHashMap.
    val gridItemMaps = mutableMapOf<String, MutableList<List<FeatureSearchOptionModel>>>()
    featureOptions.forEach { featureOptionCategoryModel ->
        val category = featureOptionCategoryModel.id.label
        // getOrPut creates the empty list only the first time a label is met, so categories
        // sharing a label append to one bucket instead of replacing each other.
        val categoryList = gridItemMaps.getOrPut(category, { mutableListOf() })
        categoryList.add(featureOptionCategoryModel.options)
    }
    // Despite the local name, this is the state's currentFeature, the FeatureSearchConditionModel
    // that the setting button hands back to the caller as it stands at tap time.
    val currentCategory = featureSearchOptionsDialogState.currentFeature
    // Used only by the top bar.
    val resultSize = featureSearchOptionsDialogState.resultSize

    // Composable ライフサイクルイベントを監視するのに便利
    ObserveLifecycleEvent { event ->
        when (event) {
            // Only ON_CREATE does anything; every other event falls into the empty branch, so
            // resume or start events do not reset the state back to the initial condition.
            Lifecycle.Event.ON_CREATE -> {// 初回実行
                Timber.d("ON_CREATE が呼ばれました")
                // The condition is stored before the options are requested. The state receives the
                // result of copy() rather than the caller's instance.
                featureSearchOptionsDialogState.updateCondition(initialHomeSearchCondition.copy())
                featureSearchOptionsDialogState.getFeatureOptions()
            }
            else -> {}
        }
    }

    // The empty onDismissRequest makes back presses and outside taps do nothing. Turning off
    // usePlatformDefaultWidth lets the fractional width below be measured against the window
    // instead of the platform's default dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Scaffold places the result-count top bar, the action bottom bar and the content, and
        // passes innerPadding so the content can keep clear of both bars.
        Scaffold(
            modifier = Modifier
                .then(
                    if (isTablet) {
                        // Tablets get 90% of the available height and phones 95%; width is 90% in
                        // both cases.
                        Modifier.fillMaxHeight(0.9f)
                    } else {
                        Modifier.fillMaxHeight(0.95f)
                    },
                )
                .fillMaxWidth(0.9f),
            topBar = { featureSearchConditionTopBar(resultSize) },
            bottomBar = {
                featureSearchConditionBottomBar(
                    onClickSetting = {
                        onClickSetting(currentCategory)
                    },
                    currentCategory = currentCategory,
                    featureOptionsDialogState = featureSearchOptionsDialogState,
                    initialHomeSearchCondition = initialHomeSearchCondition,
                    onClickCancel = onClickCancel,
                )
            },
        ) { innerPadding ->
            featureSearchConditionContent(
                innerPadding = innerPadding,
                gridState = gridState,
                gridItemMaps = gridItemMaps,
                currentCategory = currentCategory,
                featureOptionsDialogState = featureSearchOptionsDialogState,
            )
        }
    }
}

/**
 * [FeatureSearchConditionDialog]のBottomBar
 *
 * @param onClickSetting 「設定」押下時のcallback
 * @param onClickCancel 「キャンセル」押下時のcallback
 * @param onClickReset リセットボタン押下時のcallback
 */
@Composable
fun FeatureSearchConditionDialogBottomBar(
    onClickSetting: () -> Unit,
    onClickCancel: () -> Unit,
    onClickReset: () -> Unit,
) {
    // A fixed 56dp bar: reset sits at the start, cancel and set at the end.
    Row(
        modifier = Modifier
            .height(56.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding comes before clickable in the chain, so the padded margin is outside the touch
        // target and only the text area reacts.
        Text(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
                .clickable {
                    onClickReset()
                },
            text = stringResource(id = R.string.dialog_reset),
            fontSize = 14.sp,
            color = dialogSettingButtonColor,
        )
        // The weighted spacer takes all leftover width, pushing reset to the left edge and the
        // other two actions to the right.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .clickable {
                    onClickCancel()
                },
            text = stringResource(id = R.string.dialog_cancel),
            fontSize = 14.sp,
            color = dialogSettingButtonColor,
        )
        Text(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .clickable {
                    onClickSetting()
                },
            text = stringResource(id = R.string.dialog_set),
            fontSize = 14.sp,
            color = dialogSettingButtonColor,
        )
    }
}

/**
 * [FeatureSearchConditionDialog]内部で使われる個々の設備を表示する
 *
 * @param checked 設備にチェックが入っていたらtrue
 * @param option 設備情報
 * @param onClickCheckBox [Checkbox]押下時のcallback
 */
@Composable
fun SearchOptionsFeatureSearchConditionsCell(
    checked: Boolean,
    option: FeatureSearchOptionModel,
    onClickCheckBox: (FeatureSearchOptionModel) -> Unit,
) {
    // Tapping anywhere on the row, label included, fires the same callback as the checkbox, with
    // the option as its argument.
    Row(
        modifier = Modifier.clickable { onClickCheckBox(option) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The new Boolean from onCheckedChange is discarded. The box shows only the checked
        // parameter, so it flips only after the caller's state changes and this cell recomposes.
        Checkbox(
            checked = checked,
            onCheckedChange = { onClickCheckBox(option) },
            colors = CheckboxDefaults.colors(
                checkedColor = locationSelectCheckedColor,
                uncheckedColor = locationSelectUncheckedColor,
                checkmarkColor = Color.White,
            ),
        )
        Text(text = option.name)
    }
}



/**
 * 間取りの絞り込み用の[Dialog]
 *
 * @param initialHomeSearchCondition 初期表示する[HomeSearchConditionModel]
 * @param layoutSearchConditionDialogState 状態を保持するためのobject
 * @param listState リスト状態
 * @param conditions 間取り条件
 * @param isTablet タブレット時のレイアウトならtrue
 * @param onClickSetting 「設定」押下時のcallback
 * @param onClickCancel 「キャンセル」押下時のcallback
 */
@Composable
fun LayoutSearchConditionDialog(
    initialHomeSearchCondition: HomeSearchConditionModel,
    layoutSearchConditionDialogState: LayoutSearchConditionDialogState = rememberLayoutSearchConditionDialogState(),
    listState: LazyListState = rememberLazyListState(),
    conditions: List<LayoutSearchOptionModel> = LayoutSearchOptionModel.values().toList(),
    isTablet: Boolean = false,
    onClickSetting: (LayoutSearchConditionModel) -> Unit,
    onClickCancel: () -> Unit,
) {
    // layout is both drawn in the content and returned by onClickSetting, so the caller receives
    // whatever the state holds when set is tapped.
    val layout = layoutSearchConditionDialogState.layout
    val resultSize = layoutSearchConditionDialogState.resultSize

    // Composable ライフサイクルイベントを監視するのに便利
    ObserveLifecycleEvent { event ->
        when (event) {
            // Unlike the feature dialog, only the condition is seeded here and no option request
            // follows. The choices come from the conditions parameter, which defaults to every
            // LayoutSearchOptionModel value in declaration order.
            Lifecycle.Event.ON_CREATE -> {// 初回実行
                Timber.d("LayoutSearchConditionDialog ON_CREATE が呼ばれました")
                layoutSearchConditionDialogState.updateCondition(initialHomeSearchCondition.copy())
            }
            else -> {}
        }
    }

    // Uses the same setup as the feature dialog: dismiss requests are ignored and the platform
    // width cap is off.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Here the white background is set on the Scaffold modifier after sizing, so it covers
        // exactly the 90%-wide area; the feature dialog's Scaffold sets no background.
        Scaffold(
            modifier = Modifier
                .then(
                    if (isTablet) {
                        // Uses the same sizing as the feature dialog: 90% height on tablets and
                        // 95% on phones.
                        Modifier.fillMaxHeight(0.9f)
                    } else {
                        Modifier.fillMaxHeight(0.95f)
                    },
                )
                .fillMaxWidth(0.9f)
                .background(Color.White),
            topBar = { layoutSearchConditionTopBar(resultSize = resultSize) },
            bottomBar = {
                layoutSearchConditionBottomBar(
                    onClickCancel = onClickCancel,
                    onClickSetting = { onClickSetting(layout) },
                    layout = layout,
                )
            },
        ) { innerPadding ->
            layoutSearchConditionContent(
                innerPadding = innerPadding,
                listState = listState,
                conditions = conditions,
                layout = layout,
                state = layoutSearchConditionDialogState,
            )
        }
    }
}

/**
 * [LayoutSearchConditionDialog]のBottomBar
 *
 * @param modifier Modifier
 * @param onClickCancel 「キャンセル」押下時のcallback
 * @param onClickSetting 「設定」押下時のcallback
 */
@Composable
fun SearchOptionsLayoutSearchConditionsBottomBar(
    modifier: Modifier,
    onClickCancel: () -> Unit,
    onClickSetting: () -> Unit,
) {
    // End arrangement packs both actions at the right edge, cancel before set. The caller's
    // modifier decides the bar's size and any outer padding.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding precedes clickable, so the 12dp by 8dp margin around each label does not respond
        // to taps.
        Text(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .clickable { onClickCancel() },
            text = stringResource(id = R.string.dialog_cancel),
            fontSize = 14.sp,
            color = dialogSettingButtonColor,
        )

        Text(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .clickable { onClickSetting() },
            text = stringResource(id = R.string.dialog_set),
            fontSize = 14.sp,
            color = dialogSettingButtonColor,
        )
    }
}

/**
 * [LayoutSearchConditionDialog]用の間取り条件を表示する
 *
 * @param modifier Modifier
 * @param option 間取り条件
 * @param checked 間取り条件にチェックが入っていたらtrue
 * @param onClickCheckBox [Checkbox]押下時のcallback
 */
@Composable
fun SearchOptionsLayoutSearchConditionsCell(
    modifier: Modifier,
    option: LayoutSearchOptionModel,
    checked: Boolean,
    onClickCheckBox: () -> Unit,
) {
    // The row itself is not clickable here. Only the checkbox reacts unless the caller's modifier
    // adds a click handler.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The new checked value is ignored and the no-argument callback runs, so the toggling
        // logic lives in the lambda the caller builds.
        Checkbox(
            checked = checked,
            onCheckedChange = { onClickCheckBox() },
            colors = CheckboxDefaults.colors(
                checkedColor = locationSelectCheckedColor,
                uncheckedColor = locationSelectUncheckedColor,
                checkmarkColor = Color.White,
            ),
        )
        // The Text wraps its content, so Center alignment only shows when the label breaks over
        // several lines.
        Text(
            text = option.label,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * 1行に表示される条件数
 */
const val FEATURE_SEARCH_CONDITION_DIALOG_GRID_ROW_COUNT = 2

/**
 * ネットワークに繋がっていない際に表示する[Dialog]
 *
 * @param onClickOk 「OK」押下時のcallback
 */
@Composable
fun NetworkUnavailableDialog(
    onClickOk: () -> Unit,
) {
    // Dismiss requests are ignored, so the user can leave only through OK. The default platform
    // width applies here, unlike the two pickers.
    Dialog(
        onDismissRequest = {},
    ) {
        // Content is centered horizontally, while the other alerts in this file align to the
        // start.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = stringResource(id = R.string.dialog_title_error_network_notconnected),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
            )
            Spacer(Modifier.height(4.dp))
            Text(text = stringResource(id = R.string.dialog_message_error_network_notconnected))
            // A full-width row with End arrangement pushes the OK button to the right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    onClick = { onClickOk() },
                ) {
                    networkUnavailableOkLabel()
                }
            }
        }
    }
}

/**
 * 既存の各設定をリセットする際に表示する[Dialog]
 *
 * @param onClickOk 「OK」押下時のcallback
 * @param onClickCancel 「キャンセル」押下時のcallback
 */
@Composable
fun SearchOptionsResetDialog(
    onClickOk: () -> Unit,
    onClickCancel: () -> Unit,
) {
    // This dialog also ignores dismiss requests, so either cancel or OK must be chosen.
    Dialog(
        onDismissRequest = {},
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = stringResource(id = R.string.dialog_title),
                fontSize = 20.sp,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.dialog_reset_message),
                fontSize = 16.sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                // Cancel is emitted first, so it sits left of OK in the end-aligned row.
                TextButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    onClick = { onClickCancel() },
                ) {
                    searchOptionsResetCancelLabel()
                }
                TextButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    onClick = { onClickOk() },
                ) {
                    searchOptionsResetOkLabel()
                }
            }
        }
    }
}

/**
 * 通勤時間が設定されていない際に表示する[Dialog]
 *
 * @param onClickContinue 「このまま検索を続ける」押下時のcallback
 * @param onClickSelectLocation 「通勤先を設定する」押下時のcallback
 */
@Composable
fun NoLocationAlertDialog(
    onClickContinue: () -> Unit,
    onClickSelectLocation: () -> Unit,
) {
    // This dialog also ignores dismiss requests; the user must either continue without a location
    // or go and set one.
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses the same string resource as the reset dialog, but it is bold here.
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(id = R.string.dialog_title), fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.dialog_nolocation_message),
                fontSize = 16.sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                // Continue is emitted first, so it sits left of the select-location button.
                TextButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    onClick = { onClickContinue() },
                ) {
                    noLocationContinueLabel()
                }
                TextButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    onClick = { onClickSelectLocation() },
                ) {
                    noLocationSelectLocationLabel()
                }
            }
        }
    }
}

/**
 * [LayoutSearchConditionDialog]のPreview
 */
@Preview
@Composable
fun PreviewLayoutSearchConditionDialog() {
    // Renders the content inside MyHomeRentTheme, so the preview picks up whatever that theme
    // provides; the other previews below follow the same pattern.
    MyHomeRentTheme {
        previewLayoutSearchConditionDialogContent()
    }
}

/**
 * [NetworkUnavailableDialog]のPreview
 */
@Preview
@Composable
fun PreviewNetworkUnavailableDialog() {
    MyHomeRentTheme {
        previewNetworkUnavailableDialogContent()
    }
}

/**
 * [SearchOptionsResetDialog]のPreview
 */
@Preview
@Composable
fun PreviewSearchOptionsResetDialog() {
    MyHomeRentTheme {
        previewSearchOptionsResetDialogContent()
    }
}

/**
 * [NoLocationAlertDialog]のPreview
 */
@Preview
@Composable
fun PreviewNoLocationAlertDialog() {
    MyHomeRentTheme {
        previewNoLocationAlertDialogContent()
    }
}

/**
 * 通学先・通勤先が設定されていて住所を変更する際に表示する[Dialog]
 *
 * @param alertText アラートメッセージ
 * @param onClickContinue 「この位置情報を続ける」押下時のcallback
 * @param onClickCancel 「キャンセル」押下時のcallback
 */
@Composable
fun LocationResetAlertDialog(
    alertText: String,
    onClickContinue: () -> Unit,
    onClickCancel: () -> Unit,
) {
    // Unlike the other alerts, a back press or outside tap is routed to onClickCancel, so cancel
    // can run without its button being pressed.
    Dialog(
        onDismissRequest = { onClickCancel() },
    ) {
        // The bottom padding is only 4dp so the button row sits close to the dialog's lower edge.
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = stringResource(id = R.string.dialog_title_commute_location_attention_title),
                fontSize = 20.sp,
            )
            Spacer(Modifier.height(8.dp))
            // The body text comes from the caller; only the title comes from resources.
            Text(
                text = alertText,
                fontSize = 16.sp,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.End,
            ) {
                TextButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    onClick = { onClickCancel() },
                ) {
                    locationResetCancelLabel()
                }
                // Continue is emitted after cancel, so it is the rightmost button.
                TextButton(
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                    onClick = { onClickContinue() },
                ) {
                    locationResetContinueLabel()
                }
            }
        }
    }
}

/**
 * [LocationResetAlertDialog]のプレビュー
 *
 */
@Preview
@Composable
fun PreviewLocationResetAlertDialog() {
    // Renders the location reset alert inside the app theme.
    MyHomeRentTheme {
        previewLocationResetAlertDialogContent()
    }
}
