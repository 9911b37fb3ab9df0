/*
 * Handles an inquiry tap from the image viewer by showing a short error toast when no URL is
 * given, and otherwise opening the inquiry for the home matched by psid.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.widget.Toast

import com.calralix.myhome.rent.domain.models.group_images.SelectedGatheredHomeModel

internal class ImageViewerInquiryLambda(
    private val fragment: ImageViewerForGatheredHomeImagesFragment,
    private val selectedGatheredHomeModel: SelectedGatheredHomeModel?,
) : Function2<String?, String?, Unit> {
    override fun invoke(url: String?, psid: String?) {
        // A null URL stops here, so showInquiry only ever receives a non-null URL.
        if (url == null) {
            Toast.makeText(
                fragment.requireContext(),
                "申し訳ございません、物件情報の取得に失敗しました。",
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            fragment.showInquiry(
                selectedGatheredHomeModel?.homeInfoList?.firstOrNull { it.psid == psid },
                url,
            )
        }
    }
}
