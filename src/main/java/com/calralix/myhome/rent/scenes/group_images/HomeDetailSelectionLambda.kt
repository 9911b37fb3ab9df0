/*
 * Opens a home's detail screen from the image viewer, finding the home by psid in the selected
 * model.
 */
package com.calralix.myhome.rent.scenes.group_images

import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel

internal class HomeDetailSelectionLambda(
    private val selectedGatheredHomeModel: SelectedGatheredHomeModel?,
    private val fragment: ImageViewerForGatheredHomeImagesFragment
) : Function2<Boolean, String?, Unit> {
    /**
     * A null model or an unmatched psid passes null home info to showDetail, and with duplicate
     * psids the first entry wins.
     */
    override fun invoke(isInternalAll: Boolean, psid: String?) {
        fragment.showDetail(
            fragment.groupImageSharedViewModel.sharedHomeInfoParent,
            selectedGatheredHomeModel?.homeInfoList?.firstOrNull { it.psid == psid },
            isInternalAll,
            fragment.isTablet
        )
    }
}
