/*
 * Renders HomeDetailAppearanceViewer with the captured image list, fragment and house, calling its
 * Content inside MyHomeRentTheme, so the image viewer can be passed around and invoked as one
 * composable.
 */
package com.calralix.myhome.rent.scenes.home_detail

import androidx.compose.runtime.Composable
import com.calralix.myhome.rent.domain.models.home_detail.StableImageDataModel
import com.calralix.myhome.rent.model.home_detail_info.HouseData
import com.calralix.myhome.rent.scenes.theme.MyHomeRentTheme

class HomeDetailNativeFragmentAppearancePagerLambda(private val imageList: List<StableImageDataModel>,
private val fragment: HomeDetailNativeFragment,
private val house: HouseData
) {
    @Composable
    operator fun invoke() {
        MyHomeRentTheme {
            HomeDetailAppearanceViewer(imageList = imageList,
                fragment = fragment,
                house = house).Content()
        }
    }
}
