/*
 * Holds the inputs for the home detail image viewer and wires its two callbacks, the
 * gathered-images action and the image opener, to the same fragment and house.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.calralix.myhome.rent.domain.models.home_detail.StableImageDataModel
import com.calralix.myhome.rent.model.home_detail_info.HouseData

@Suppress("ComposableParamOrder")
class HomeDetailAppearanceViewer(
    private val imageList: List<StableImageDataModel>?,
    private val fragment: HomeDetailNativeFragment,
    private val house: HouseData,
) {

    @Composable
    fun Content() {
        // A null imageList becomes an empty list, and toList() gives the viewer its own copy. New
        // callback objects are built each time Content runs.
        HomeDetailImageViewer(
            imageDataList = imageList?.toList() ?: emptyList(),
            showGatheredHomeImages = HomeDetailAppearanceGroupImagesAction(fragment),
            showHomeAppearance = HomeDetailAppearanceImageOpener(fragment, house),
            modifier = Modifier.fillMaxSize(),
        )
    }

}
