/*
 * Draws a fixed-size tappable card for opening a street view near a station: a picture thumbnail
 * on top and a block of station text below it. The same click lambda is passed both to the outer
 * Button and to a clickable overlay inside the thumbnail, so a tap on the picture or on the text
 * runs it. The text block shows one generic label when the station info is null; otherwise it
 * shows the line, the station and, when known, the travel time. The preview feeds the card from a
 * private mock value.
 */
package com.calralix.myhome.rent.scenes.components

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.street_view.AroundStationStreetViewInfo
import com.calralix.myhome.rent.domain.models.time_to_station.TimeToStationModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

@Composable
fun StreetViewLaunchButton(
    aroundStationInfo: AroundStationStreetViewInfo?,
    onClickStreetViewLaunchButton: () -> Unit
) {
    // The size of 140 by 200 dp is applied before the 8 dp padding, so the content gets 124 by 184
    // dp. The transparent colors, the null elevation and the zero content padding let the Column
    // fill that area with no button styling around it.
    Button(
        onClick = onClickStreetViewLaunchButton,
        modifier = Modifier
            .size(140.dp, 200.dp)
            .padding(8.dp),
        elevation = null,
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = colorResource(id = R.color.black)
        ),
        contentPadding = PaddingValues(0.dp)
    ) {

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The thumbnail's own clickable overlay takes taps over the picture, so it is handed
            // the same lambda to keep both regions doing the same thing.
            GoogleMapThumbnail(
                onClickListener = onClickStreetViewLaunchButton
            )
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
            )
            StreetViewLocationInfo(aroundStationInfo)
        }
    }
}

@Composable
fun GoogleMapThumbnail(
    onClickListener: () -> Unit
) {
    // The children draw in order: the cropped image first, then the tint overlay, then the icon in
    // the bottom-end corner, so the icon sits above the tint.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(88.dp)
            .background(colorResource(id = R.color.white))
            .clip(RoundedCornerShape(8.dp))
    ) {
        Image(
            painter = painterResource(id = R.drawable.streetview_thumbnail),
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // matchParentSize makes this layer match the image area without adding to the Box's size.
        // Only this layer and its children receive the click.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable { onClickListener() }
        ) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colorResource(id = R.color.streetview_launch_button_overlay))
            )
            Image(
                painter = painterResource(id = R.drawable.ic_street_view_launch_button_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(28.dp)
                    .align(Alignment.BottomEnd),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * The Texts are emitted straight into the caller's Column, so each call adds up to three lines. A
 * null info adds one label and returns early.
 */
@Composable
fun StreetViewLocationInfo(info: AroundStationStreetViewInfo?) {

    // 駅の情報が取得できなかった場合
    if (info == null) {
        Text(
            text = "物件周辺",
            fontSize = 12.sp,
            modifier = Modifier
                .padding(horizontal = 4.dp)
        )
        return
    }

    // 路線名
    if (info.isMultipleRailway)
        // Line names are kept to one line. softWrap set to false with Ellipsis truncates long
        // names instead of wrapping them. When isMultipleRailway is true, a suffix is appended to
        // the single stored line name.
        Text(
            text = "${info.areaStation.lineName}など",
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            modifier = Modifier
                .padding(horizontal = 4.dp)
        )
    else
        Text(
            text = info.areaStation.lineName,
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            modifier = Modifier
                .padding(horizontal = 4.dp)
        )

    // 駅の周辺
    Text(
        text = "${info.areaStation.stationName}駅の周辺",
        fontSize = 12.sp,
        modifier = Modifier
            .padding(horizontal = 4.dp)
    )

    // 駅までの所要時間
    val timeToStationText =
        if (info.timeToStation.minutesByWalk != null)
            "徒歩約${info.timeToStation.minutesByWalk}分"
        else if (info.timeToStation.minutesByWalkAndBus != null)
            "バス＋徒歩約${info.timeToStation.minutesByWalkAndBus}分"
        else
            ""

    // Walking time wins over bus-plus-walk time. The bus time is used only when the walk time is
    // null. When both are null the string is empty and this check skips the Text. With the preview
    // mock the walk minutes are 5, so the walk text shows 5 and the null bus value is never read.
    if (timeToStationText.isNotEmpty())
        Text(
            text = timeToStationText,
            fontSize = 10.sp,
            color = colorResource(id = R.color.streetview_launch_button_time_to_station),
            modifier = Modifier
                .padding(horizontal = 4.dp)
        )
}

@Preview(
    name = "StreetViewLaunchButton Preview",
    showBackground = true
)
@Composable
fun StreetViewLaunchButtonPreview() {
    MyHomeRentTheme {
        // Builds a new AroundStationStreetViewInfo from the mock's four fields. The trailing empty
        // lambda is the click handler, so taps do nothing in the preview.
        StreetViewLaunchButton(
            AroundStationStreetViewInfo(
                mockAroundStationStreetViewInfo.streetViewUri,
                mockAroundStationStreetViewInfo.areaStation,
                mockAroundStationStreetViewInfo.timeToStation,
                mockAroundStationStreetViewInfo.isMultipleRailway,
            )
        ) {

        }
    }
}

/** A station near a home, for the preview. */
private val mockAroundStationStreetViewInfo = AroundStationStreetViewInfo(
    streetViewUri = Uri.parse("https://www.google.com/maps/@?api=1&map_action=pano&viewpoint=35.6896,139.7006"),
    areaStation = AreaStationModel(
        "kanto", "関東", "kanto", "13", "東京都", "tokyo",
        "2200101", "新宿", "shinjuku", "22001", "山手線", null,
        PositionCoordinateModel(35.6896, 139.7006)
    ),
    timeToStation = TimeToStationModel("2200101", 5, null),
    isMultipleRailway = true
)
