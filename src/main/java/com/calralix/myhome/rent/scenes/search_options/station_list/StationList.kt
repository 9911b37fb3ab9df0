/*
 * Shows the stations on one line as a checklist. Each row has a checkbox, a popularity crown, a
 * market rent and a street-view button, and the list also has an all-stations row, a rental-rate
 * picker and a cancel/set bar. On ON_CREATE, StationList asks StationListState to load the line's
 * stations and ranking, restores the saved rental rate and seeds a local list of checked codes.
 * Each row looks up its price and rank in state lists by station code. A toggle updates both the
 * local list, which drives the row checkboxes, and the state, whose checked stations go to
 * reflectCheckedStates with the loaded list on confirm.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.market_price.MarketPriceStationModel
import com.calralix.myhome.rent.domain.models.search_options.RecommendedRentalRateType
import com.calralix.myhome.rent.scenes.components.ObserveLifecycleEvent
import com.calralix.myhome.rent.scenes.components.clickableNoRipple
import com.calralix.myhome.rent.scenes.search_options.ChangeRentalRateButtonRippleTheme
import com.calralix.myhome.rent.scenes.search_options.SelectRentalRateDialog
import com.calralix.myhome.rent.scenes.theme.DialogSettingButtonColor
import com.calralix.myhome.rent.scenes.theme.LocationSelectCheckedColor
import com.calralix.myhome.rent.scenes.theme.LocationSelectHeaderTextGrayColor
import com.calralix.myhome.rent.scenes.theme.LocationSelectUncheckedColor
import com.calralix.myhome.rent.scenes.theme.SupplementalInformationColor
import com.calralix.myhome.rent.util.PreferenceUtil
import com.calralix.myhome.rent.util.TreasureDataUtil
import timber.log.Timber

/**
 * Reports every user outcome through the caller's lambdas. When no state is passed, the default
 * comes from rememberStationListState().
 */
@Suppress("DEPRECATION_ERROR")
@Composable
fun StationList(
    lineCode: String,
    initialCheckedStationCodes: List<String>,
    state: StationListState = rememberStationListState(),
    reflectCheckedStates: (
        oldStations: List<AreaStationModel>,
        newStations: List<AreaStationModel>
    ) -> Unit,
    popBack: () -> Unit,
    onClickSetting: () -> Unit,
    onClickCancel: () -> Unit,
    onClickStreetView: (
        stationName: String,
        latitude: Double,
        longitude: Double
    ) -> Unit,
    onShowChangeRentalRate: () -> Unit,
    onChangeRentalRate: (id: Int) -> Unit
) {
    // Row checkboxes read this list, not state, so every toggle must also reach
    // state.onCheckStation to keep the two in step. The list is cleared and refilled only on
    // ON_CREATE.
    val checkedStationCodes = remember { mutableStateListOf<String>() }
    val areaStations = state.areaStations
    val checkedAll = state.checkedAll
    val marketPriceStations = state.marketPriceStations
    val stationListUiEvent = state.uiEvent
    val rentalRateType = state.rentalRateType
    val listState = rememberLazyListState()
    val stationsRanking = state.stationsRanking
    val context = LocalContext.current
    val treasureData = TreasureDataUtil.getTreasureData(context)

    // Keyed on areaStations, so this runs again when the state's list changes by equals, for
    // example after the line's stations load on ON_CREATE. It then passes that list back to
    // state.setStations.
    LaunchedEffect(areaStations) {
        state.setStations(areaStations = areaStations)
    }

    BackHandler(false) {
        reflectCheckedStates(areaStations, state.getCheckedStations())
        popBack()
    }

    ObserveLifecycleEvent { event ->
        when (event) {
            // The order here is load stations and ranking for lineCode, apply the caller's initial
            // checks to state, and restore the rental rate from preferences. Only then is the
            // local checked list rebuilt, so it starts from the same codes given to state.
            Lifecycle.Event.ON_CREATE -> {
                Timber.d("ON_CREATE が呼ばれました")
                state.getStationListByLineCode(lineCode = lineCode)
                state.setCheckedStations(initialCheckedStationCodes)
                state.changeRentalRentTypeById(PreferenceUtil.getRentalRateId(context))
                state.getStationsRanking(lineCode = lineCode)
                checkedStationCodes.clear()
                for (code in initialCheckedStationCodes) {
                    checkedStationCodes.add(code)
                }
            }

            // After this, the state holds no stations of this line once the screen is gone.
            Lifecycle.Event.ON_DESTROY -> {
                Timber.d("ON_DESTROY が呼ばれました")
                state.clearStations()
            }

            else -> {}
        }
    }

    // The bottom bar's reflect lambda reads state.getCheckedStations() when it is tapped, not when
    // it is composed. It therefore reports the selection at the moment of confirmation, paired
    // with the currently loaded stations.
    Scaffold(
        bottomBar = {
            SetLocationBottomBar(
                modifier = Modifier
                    .height(56.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background),
                onClickSetting = onClickSetting,
                onClickCancel = onClickCancel,
                reflectCheckedStates = {
                    reflectCheckedStates(areaStations, state.getCheckedStations())
                }
            )
        },
        floatingActionButton = {
            CompositionLocalProvider(
                LocalRippleTheme provides ChangeRentalRateButtonRippleTheme()
            ) {
                // Asks state to show the rate dialog and then notifies the caller. The dialog
                // block at the end of this function composes only while state.uiEvent is
                // ShowSettingRentalRateDialog.
                TextButton(
                    onClick = {
                        state.showSettingRentalRateDialog()
                        onShowChangeRentalRate()
                    }
                ) {
                    // rentalRateType.id serves as a string resource id, so the button shows the
                    // current rate's label. The dialog below matches the same id against
                    // RecommendedRentalRateType.ids.
                    Text(text = stringResource(id = rentalRateType.id))
                }
            }
        }
    ) { contentPadding: PaddingValues ->
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white))
                    .padding(contentPadding),
                horizontalAlignment = Alignment.Start
            ) {
                // Column headings that line up with the Station rows' fixed-width rent and
                // street-view columns.
                StationListSupplementalInformation(
                    modifier = Modifier
                        .widthIn(min = 20.dp)
                        .padding(top = 4.dp)
                )
                // The list holds one all-stations item, then one item per station. Items have no
                // key, so row-local state such as a name's line count is tracked by position.
                LazyColumn(
                    state = listState
                ) {
                    item {
                        // checkedAll is read from state, and the toggle goes straight to
                        // state.onCheckAll.
                        AllStationsOfPrefecture(
                            modifier = Modifier.fillMaxWidth(),
                            checkedAll = checkedAll,
                            onCheckAll = { checked ->
                                state.onCheckAll(checked)
                            }
                        )
                    }
                    // Price and rank are found by a linear search over the state lists on
                    // stationCode. With a ranking entry of code X and ranking 2, station X shows
                    // the second crown. A station with no ranking entry gets 0, which draws no
                    // crown, and one with no price entry gets null, shown as "-".
                    items(areaStations) { station ->
                        Station(
                            modifier = Modifier.fillMaxWidth(),
                            station = station,
                            marketPrice = marketPriceStations.firstOrNull { it.stationCode == station.stationCode },
                            checked = checkedStationCodes.contains(station.stationCode),
                            rank = stationsRanking.firstOrNull { it.stationCode == station.stationCode }?.ranking ?: 0,
                            onChecked = { checkedStation ->
                                if (checkedStationCodes.contains(checkedStation.stationCode)) {
                                    // Toggling by membership: a present code is removed and an
                                    // absent one added, so this path never puts a duplicate into
                                    // the list.
                                    checkedStationCodes.remove(checkedStation.stationCode)
                                } else {
                                    checkedStationCodes.add(checkedStation.stationCode)
                                }
                                state.onCheckStation(checkedStation.stationCode)
                            },
                            onClickStreetView = onClickStreetView
                        )
                    }
                }
            }
        }
    }
    // The dialog is composed only while this event is current; isShown is then always true.
    if (stationListUiEvent is StationListUiEvent.ShowSettingRentalRateDialog) {
        // おすすめの家賃ボタン選択
        val rateIds = RecommendedRentalRateType.ids
        // initialIdIndex is the position of the current rate's id in
        // RecommendedRentalRateType.ids. If the ids were p, q and r and the current id were r, the
        // pairs give index 2; an id not in the list falls back to 0. On OK, the id is saved to
        // preferences first, which is what the next ON_CREATE restores. Then state takes the new
        // type, showScreen is called and the caller is notified.
        SelectRentalRateDialog(
            isShown = true,
            initialIdIndex = rateIds
                .mapIndexed { index, id -> Pair(index, id) }
                .firstOrNull { it.second == rentalRateType.id }
                ?.first ?: 0,
            rentalRateIds = rateIds,
            onClickOk = { id ->
                PreferenceUtil.setRentalRateId(context, id)
                state.changeRentalRentTypeById(id)
                state.showScreen()
                onChangeRentalRate(id)
            }
        )
    }
}

/**
 * Header row for the station list. The 84 dp lead on the name heading and the two 64 dp boxes
 * mirror the Station row layout, so each heading sits over its column.
 */
@Composable
fun StationListSupplementalInformation(
    modifier: Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.station_name),
            modifier = Modifier.padding(start = 84.dp),
            color = LocationSelectHeaderTextGrayColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        // Takes all spare width, pushing the two fixed columns to the right edge as in the rows
        // below.
        Spacer(modifier = Modifier.weight(1F))
        Row(
            modifier = Modifier.width(64.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.rental_rate),
                color = LocationSelectHeaderTextGrayColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Row(
            modifier = Modifier.width(64.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // lineHeight equals fontSize, so if this heading wraps inside its 64 dp box, its lines
            // sit with no extra spacing.
            Text(
                text = stringResource(id = R.string.street_view),
                color = LocationSelectHeaderTextGrayColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 12.sp
            )
        }
    }
}

/**
 * A row above the stations with no price or street view of its own. Both 64 dp columns show "-" to
 * keep the same alignment as Station rows.
 */
@Composable
fun AllStationsOfPrefecture(
    modifier: Modifier,
    checkedAll: Boolean,
    onCheckAll: (checkedAll: Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val checkedColor = LocationSelectCheckedColor
        val uncheckedColor = LocationSelectUncheckedColor
        // Uses the same colours as the station checkboxes, so the all-stations box matches them.
        Checkbox(
            checked = checkedAll,
            onCheckedChange = { onCheckAll(!it) },
            modifier = Modifier.padding(start = 20.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = checkedColor,
                uncheckedColor = uncheckedColor,
                checkmarkColor = Color.White
            )
        )
        Text(
            text = stringResource(id = R.string.all_stations_in_prefecture),
            modifier = Modifier.padding(start = 16.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
        // Fills the middle so the two placeholder columns align with the price and street-view
        // columns.
        Spacer(modifier = Modifier.weight(1F))
        Row(
            modifier = Modifier.width(64.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "-",
                color = SupplementalInformationColor,
                fontSize = 12.sp
            )
        }
        Row(
            modifier = Modifier.width(64.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "-",
                color = SupplementalInformationColor,
                fontSize = 12.sp
            )
        }
    }
}

/**
 * A single station row. The checkbox and the whole name area both call onChecked with this
 * station, so tapping either one toggles it. The caller decides the checked value.
 */
@Composable
fun Station(
    modifier: Modifier,
    station: AreaStationModel,
    marketPrice: MarketPriceStationModel?,
    checked: Boolean,
    rank: Int,
    onChecked: (station: AreaStationModel) -> Unit,
    onClickStreetView: (
        stationName: String,
        latitude: Double,
        longitude: Double
    ) -> Unit
) {
    // A marketPrice of 8.5 gives "8.5万円". The Double is formatted by its string form, so 9.0 shows
    // as "9.0万円". Null, or exactly 0.0, gives "-".
    val price = if (marketPrice != null && marketPrice.marketPrice != 0.0) {
        "${marketPrice.marketPrice}万円"
    } else {
        "-"
    }
    // 駅名の行数に応じて上の余白を変える
    var stationNameLineCount by remember { mutableStateOf(0) }
    // The line count comes from the name's onTextLayout. The first pass therefore uses 0 dp, and
    // the row recomposes once the text is laid out: two lines add 6 dp of top padding, three or
    // more add 12 dp.
    val rankIconTopMarginDp = when {
        stationNameLineCount >= 3 -> {
            12.dp
        }
        stationNameLineCount == 2 -> {
            6.dp
        }
        else -> {
            0.dp
        }
    }

    // Remembered per row and used with indication = null, so tapping the name toggles the row
    // without a ripple.
    val mutableInteractionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier.padding(top = rankIconTopMarginDp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val checkedColor = LocationSelectCheckedColor
        val uncheckedColor = LocationSelectUncheckedColor
        Checkbox(
            checked = checked,
            onCheckedChange = { onChecked(station) },
            modifier = Modifier.padding(start = 20.dp),
            colors = CheckboxDefaults.colors(
                checkedColor = checkedColor,
                uncheckedColor = uncheckedColor,
                checkmarkColor = Color.White
            )
        )
        // Weight 1 lets this area take the width left between the checkbox and the two fixed
        // columns.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    interactionSource = mutableInteractionSource,
                    indication = null
                ) {
                    onChecked(station)
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f, fill = false) lets a long name shrink to leave room for the crown without
            // stretching a short one, so the crown stays right after the text. Wrapped lines feed
            // stationNameLineCount.
            Text(
                text = station.stationName,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(weight = 1f, fill = false),
                fontSize = 16.sp,
                overflow = TextOverflow.Visible,
                onTextLayout = { stationNameLineCount = it.lineCount }
            )
            // The size and padding apply to the crown image only, so a row with no crown reserves
            // no space here.
            PopularityRankingCrown(
                modifier = Modifier
                    .size(60.dp, 24.dp)
                    .padding(start = 8.dp),
                rank = rank
            )
        }
        Row(
            modifier = Modifier.width(64.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The price uses 14 sp against the header's 12 sp, inside the same 64 dp column.
            Text(
                text = price,
                color = SupplementalInformationColor,
                fontSize = 14.sp
            )
        }
        Row(
            modifier = Modifier
                .width(64.dp)
                .clickableNoRipple {
                    // Passes the station's name and its coordinates to the caller; nothing is
                    // looked up here.
                    onClickStreetView(
                        station.stationName,
                        station.positionCoordinate.latitude,
                        station.positionCoordinate.longitude
                    )
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_map),
                contentDescription = stringResource(id = R.string.street_view),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Bottom bar for the station list. The 2:1:1 weights leave the left half empty and split the right
 * half between cancel and set.
 */
@Composable
fun SetLocationBottomBar(
    modifier: Modifier,
    onClickSetting: () -> Unit,
    onClickCancel: () -> Unit,
    reflectCheckedStates: () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.weight(2f))
        Text(
            text = stringResource(id = R.string.area_cancel),
            modifier = Modifier
                .weight(1f)
                .clickableNoRipple {
                    // Cancel only notifies the caller; no checked stations are reported on this
                    // path.
                    onClickCancel()
                },
            color = DialogSettingButtonColor,
            fontSize = 14.sp
        )
        Text(
            text = stringResource(id = R.string.area_set),
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
                .clickableNoRipple {
                    // The selection is reported before onClickSetting, so the caller already has
                    // the checked stations when it handles the set action.
                    reflectCheckedStates()
                    onClickSetting()
                },
            color = DialogSettingButtonColor,
            fontSize = 14.sp
        )
    }
}

/**
 * Only ranks 1 to 5 map to an icon. A rank of 0, a negative rank or anything above 5 composes
 * nothing, which is how rows with no ranking entry show no crown.
 */
@Composable
fun PopularityRankingCrown(
    modifier: Modifier,
    rank: Int
) {
    val icon = when (rank) {
        1 -> painterResource(id = R.drawable.ic_rank_1)
        2 -> painterResource(id = R.drawable.ic_rank_2)
        3 -> painterResource(id = R.drawable.ic_rank_3)
        4 -> painterResource(id = R.drawable.ic_rank_4)
        5 -> painterResource(id = R.drawable.ic_rank_5)
        else -> null
    }
    // With no icon, nothing is emitted, so the modifier's size takes no room in the row.
    if (icon != null) {
        Image(
            painter = icon,
            contentDescription = null,
            modifier = modifier
        )
    }
}
