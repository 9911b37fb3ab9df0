/*
 * Renders the around-home street-view cell. The button gets a LaunchStreetViewAction built from
 * the given context and IDs, so a tap opens the home's street view and logs it with position 1.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.domain.models.street_view.AroundHomeStreetViewInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.components.StreetViewLaunchButton
import com.calralix.myhome.rent.util.TreasureDataUtil

@Composable
fun StreetViewItem(
    itemScope: LazyGridItemScope,
    context: Context,
    aroundHomeStreetViewInfo: AroundHomeStreetViewInfo,
    detailPsid: String?,
    homeInfo: HomeInfo?,
    treasureData: TreasureDataUtil
) {
    // Where the station cell passes its info object as the first argument, this cell passes null.
    StreetViewLaunchButton(
        null,
        LaunchStreetViewAction(
            context,
            aroundHomeStreetViewInfo,
            detailPsid,
            homeInfo,
            treasureData
        )
    )
}
