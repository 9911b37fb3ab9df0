/*
 * Shows a Compose tooling preview of StreetViewLaunchButton. It builds one
 * AroundStationStreetViewInfo by hand, with a placeholder URI, fixed area and station values, a
 * ten-minute travel time and a click handler that does nothing.
 */
package com.calralix.myhome.rent.scenes.components

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.calralix.myhome.rent.domain.models.area.AreaStationModel
import com.calralix.myhome.rent.domain.models.street_view.AroundStationStreetViewInfo
import com.calralix.myhome.rent.domain.models.time_to_station.TimeToStationModel
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel

@Preview
@Composable
fun StreetViewLaunchButtonPreview() {
    // Some sample values are null or zero: nearestStationKey, the time model's nearestStationName,
    // and a 0.0, 0.0 coordinate. The preview therefore renders the button with those values rather
    // than fully filled data.
    StreetViewLaunchButton(
        AroundStationStreetViewInfo(
            streetViewUri = Uri.parse("https://rent.example"),
            areaStationInfo = AreaStationModel(
                regionId = "1",
                regionName = "関東",
                regionKey = "kanto",
                bigareaId = "13",
                bigareaName = "東京都",
                bigareaKey = "tokyo",
                smallareaId = "1",
                smallareaName = "等持院・立命館大学衣笠キャンパス前",
                smallareaKey = "shinjuku",
                nearestStationId = "1",
                nearestStationName = "山手線",
                nearestStationKey = null,
                coordinate = PositionCoordinateModel(
                    latitude = 0.0,
                    longitude = 0.0,
                ),
            ),
            timeToStationInfo = TimeToStationModel(
                smallAreaName = "1",
                nearestStationName = null,
                minutesToNearestStation = 10,
            ),
        ),
        onClick = {}
    )
}
