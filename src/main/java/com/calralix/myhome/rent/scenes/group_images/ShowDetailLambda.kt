/*
 * Opens the detail screen for a tapped home. It uses the same parent fallback as the screen
 * content and looks up the provider from the home's client ID.
 */
package com.calralix.myhome.rent.scenes.group_images

import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.workflow.HomeDetailNativeWorkflow

internal class ShowDetailLambda(
    private val fragment: GatheredHomeImagesFragment
) : (HomeInfo) -> Unit {
    override fun invoke(homeInfo: HomeInfo) {
        // This is the layout type code passed to checkProvider: 2 on tablets and 1 otherwise.
        val type = if (fragment.isTablet()) 2 else 1
        fragment.showDetail(
            homeInfoParent = fragment.gatheredHomeImagesViewModel.homeInfoParent.value
                ?: fragment.sharedGroupImageViewModel.sharedHomeInfoParent,
            homeInfo = homeInfo,
            provider = HomeDetailNativeWorkflow.checkProvider(
                homeInfo.clientID,
                type
            ),
            isTablet = fragment.isTablet()
        )
    }
}
