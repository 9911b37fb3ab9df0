/*
 * Shows a row of Street View launch buttons in the home detail screen: one for the area around the
 * home and one for each nearby station, built from the StreetViewInfo state of a Hilt view model.
 * Each composition passes the given HomeInfo to the view model, then collects its streetViewInfo
 * flow. The whole section is left out when there is neither a home entry nor any station entry.
 * Every button sends its Uri and a numbered title back through the one caller callback.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.street_view.StreetViewInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.components.StreetViewLaunchButton
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun HomeDetailStreetViewLinks(
    model: HomeDetailStreetViewViewModel = hiltViewModel(),
    homeInfo: HomeInfo,
    shouldDisplayAroundHome: Boolean,
    onClickStreetViewLaunchButton: (streetViewUrl: Uri, streetViewTitle: String) -> Unit
) {

    // This call sits directly in the composable body, so it runs again on every recomposition with
    // the current homeInfo rather than only once.
    model.setHomeInfo(homeInfo = homeInfo)

    val streetViewInfoModel: StreetViewInfo by model.streetViewInfo.collectAsState()

    // Both sources must be empty to hide the section. A non-empty station list still shows the
    // header texts, even if shouldDisplayAroundHome is false or every station lacks coordinates.
    if ((streetViewInfoModel.aroundHomeStreetViewInfo == null) && (streetViewInfoModel.aroundStationStreetViewInfoList.isEmpty())) return


    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(id = R.string.home_detail_street_view_links_title_text),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = Color.Black
        )

        Text(
            text = stringResource(id = R.string.home_detail_street_view_links_supplement_text),
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, bottom = 8.dp),
            color = colorResource(id = com.calralix.myhome.rent.R.color.supplement_text_label),
            fontSize = 13.sp,
            style = TextStyle(
                lineHeight = 16.sp
            )
        )

        LazyRow(
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            if (shouldDisplayAroundHome) {

                // The item slot is added whenever the flag is set, even when there is no home
                // entry. In that case it draws nothing.
                item {
                    streetViewInfoModel.aroundHomeStreetViewInfo?.let { aroundHomeStreetViewInfo ->
                        val onClickButton =
                            remember(onClickStreetViewLaunchButton, aroundHomeStreetViewInfo) {
                                {
                                    // The home link is always the first button in the row, so its
                                    // number is fixed at 1.
                                    val title = "物件周辺, 1"
                                    onClickStreetViewLaunchButton.invoke(
                                        aroundHomeStreetViewInfo.streetViewUri,
                                        title
                                    )
                                }
                            }


                        StreetViewLaunchButton(
                            aroundStationInfo = null,
                            onClickStreetViewLaunchButton = onClickButton
                        )
                    } ?: run {
                        // This is reached only when the flag is set, there is no home entry and
                        // the station list is non-empty. The failure is recorded as a non-fatal
                        // report and the UI goes on.
                        FirebaseCrashlytics.getInstance()
                            .recordException(RuntimeException("positionCoordinateがnullです"))
                    }
                }
            }

            // Indices count every list entry, including skipped ones.
            itemsIndexed(streetViewInfoModel.aroundStationStreetViewInfoList) { index, streetViewInfo ->

                if (streetViewInfo.areaStation.positionCoordinate == null) return@itemsIndexed

                StreetViewLaunchButton(aroundStationInfo = streetViewInfo, onClickStreetViewLaunchButton = {
                    // Numbering continues after the around-home link when it is shown
                    val indexInt =
                        if ((streetViewInfoModel.aroundHomeStreetViewInfo != null && shouldDisplayAroundHome)) {
                            // For example, with the home link shown and three stations where the
                            // second has no coordinate, the titles are numbered 2 and 4.
                            index + 2
                        } else {
                            // Without the home link, stations are numbered from 1. Index 0 gives
                            // 1.
                            index + 1
                        }
                    val title = "${streetViewInfo.areaStation.stationName}駅周辺, $indexInt"
                    onClickStreetViewLaunchButton.invoke(streetViewInfo.streetViewUri, title)
                })
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun HomeDetailStreetViewLinksPreview() {
    MyHomeRentTheme() {
        // This preview uses a default HomeInfo and a callback that does nothing. What it draws
        // depends entirely on the state that hiltViewModel supplies.
        HomeDetailStreetViewLinks(
            homeInfo = HomeInfo(),
            shouldDisplayAroundHome = true,
            onClickStreetViewLaunchButton = { streetViewUrl, title ->

            }
        )
    }
}
