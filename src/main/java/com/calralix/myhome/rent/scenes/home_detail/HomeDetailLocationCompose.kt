/*
 * Renders the location section of a home detail screen: an address row, a nearest-station row and,
 * when enabled, a map thumbnail. HomeDetailLocationCompose chooses between the two
 * HomeDetailLocationContent overloads, so the address becomes tappable and accent-colored only
 * when both isShowMap and isClickable are true. That same condition adds the thumbnail. Its
 * coordinates come from the latitude and longitude strings when both are non-empty, or else from
 * convertLocationToLatLng looking up the address. The tappable address and the thumbnail both call
 * the same showMapListener.
 */
package com.calralix.myhome.rent.scenes.home_detail

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.usecases.models.position_coordinate.PositionCoordinateModel
import com.calralix.myhome.rent.util.GoogleMapUtil
import kotlin.Pair

/**
 * The station row joins trafficData with newlines, one entry per line, and shows "－" when the list
 * is null; an empty list gives an empty row instead.
 */
@Composable
fun HomeDetailLocationCompose(
    modifier: Modifier = Modifier,
    context: Context,
    address: String,
    trafficData: ArrayList<String>?,
    latitude: String,
    longitude: String,
    isShowMap: Boolean,
    isClickable: Boolean,
    showMapListener: () -> Unit
){
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 所在地
        if(isClickable && isShowMap){
            // The trailing lambda selects the clickable overload, so tapping the address text
            // opens the map through showMapListener.
            HomeDetailLocationContent(
                titleText = stringResource(R.string.item_home_location_title_location),
                contentText = address,
            ) { showMapListener.invoke() }
        } else {
            HomeDetailLocationContent(
                titleText = stringResource(R.string.item_home_location_title_location),
                contentText = address,
            )
        }

        // 最寄り駅
        HomeDetailLocationContent(
            titleText = stringResource(R.string.item_home_location_title_traffic),
            contentText = if(trafficData != null) trafficData.joinToString(separator = "\n") else "－"
        )


        // 地図エリア
        if(isShowMap && isClickable){
            val position: Pair<Double, Double>
            if (latitude.isNotEmpty() && longitude.isNotEmpty()){
                position = Pair(latitude.toDouble(), longitude.toDouble())
            }else{
                // When the lookup finds nothing, this gives (0.0, 0.0), and the thumbnail still
                // renders at that point.
                position = convertLocationToLatLng(address, context)
            }

            val positionCoordinate = PositionCoordinateModel(
                position.first,
                position.second
            )
            // The thumbnail is 150dp tall, and tapping it calls the same listener as the address
            // row.
            HomeDetailMapThumbnail(positionCoordinate, { showMapListener.invoke() }, 150.dp)
        }


    }
}

/**
 * The label takes weight 1 and the content weight 2, so on a 300dp row the label gets 100dp and
 * the content 200dp.
 */
@Composable
fun HomeDetailLocationContent(
    titleText: String,
    contentText: String,
) {
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = titleText,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.item_homeinfo_label),
            fontSize = 15.sp,
            textAlign = TextAlign.Start
        )
        Text(
            text = contentText,
            modifier = Modifier.weight(2f),
            fontSize = 15.sp,
            textAlign = TextAlign.Start
        )
    }
}


/**
 * Same layout as the plain overload, but the content text is accent-colored and calls
 * onClickContentTextListener on tap.
 */
@Composable
fun HomeDetailLocationContent(
    titleText: String,
    contentText: String,
    onClickContentTextListener: () -> Unit,
) {
    Row(
        modifier = Modifier
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = titleText,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.item_homeinfo_label),
            fontSize = 15.sp,
            textAlign = TextAlign.Start
        )
        Text(
            text = contentText,
            modifier = Modifier
                .weight(2f)
                .clickable { onClickContentTextListener.invoke() },
            color = colorResource(id = R.color.text_accent_color),
            fontSize = 15.sp,
            textAlign = TextAlign.Start
        )
    }
}


/**
 * Only the first match from GoogleMapUtil is used; a null or empty result falls back to (0.0,
 * 0.0).
 */
private fun convertLocationToLatLng(
    address: String,
    context: Context
) : Pair<Double, Double> {
    val latlng = GoogleMapUtil.getLatLngFromLocationName(context, address)
    if (latlng == null || latlng.isEmpty())
        return Pair(0.0, 0.0)
    return Pair(latlng[0].latitude, latlng[0].longitude)
}
