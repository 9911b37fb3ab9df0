/*
 * Draws one station street-view grid cell: the item at index is cast to
 * AroundStationStreetViewInfo and passed to StreetViewLaunchButton with an OpenStationStreetView
 * action that captures the same index, so a tap opens that station's view and logs it.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.domain.models.street_view.AroundStationStreetViewInfo
import com.calralix.myhome.rent.domain.models.street_view.StreetViewInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.components.StreetViewLaunchButton
import com.calralix.myhome.rent.util.TreasureDataUtil

@Composable
fun AroundStationStreetViewItem(
    scope: LazyGridItemScope,
    index: Int,
    items: List<Any?>,
    context: Context,
    streetViewInfo: StreetViewInfo,
    detailPsid: String?,
    homeInfo: HomeInfo?,
    treasureData: TreasureDataUtil
) {
    // Both the list read and the cast throw on a bad index or a non-station item, so callers must
    // route only station entries here.
    items[index].let { info ->
        (info as AroundStationStreetViewInfo)

        val positionCoordinate = info.areaStation.positionCoordinate

        StreetViewLaunchButton(
            info,
            OpenStationStreetView(
                context,
                info,
                streetViewInfo,
                index,
                detailPsid,
                homeInfo,
                treasureData
            )
        )
    }
}
