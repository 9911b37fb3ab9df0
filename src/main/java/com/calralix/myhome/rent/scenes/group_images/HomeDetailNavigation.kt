/*
 * Click action that finds the HomeInfo whose psid matches the image's detail info and opens that
 * home's detail screen.
 */
package com.calralix.myhome.rent.scenes.group_images

import com.calralix.myhome.rent.domain.models.group_images.HomeImageDetailInfoModel
import com.calralix.myhome.rent.model.HomeInfo

private class HomeDetailNavigation(
    private val homeInfoList: List<HomeInfo>,
    private val detailInfo: HomeImageDetailInfoModel,
    private val onNavigateHomeDetail: (HomeInfo) -> Unit
) : () -> Unit {
    override fun invoke() {
        // find returns the first match, so with duplicate psids the earliest entry wins; with no
        // match the click does nothing.
        val info = homeInfoList.find { it.psid == detailInfo.psid }
        if (info != null) {
            onNavigateHomeDetail(info)
        }
    }
}
