/*
 * Opens an inquiry from a property card. With both a name and home info, it hands a single-card
 * inquiry model to the inquiry view model, tagged with this fragment's class name. If either is
 * null, it shows a short error toast instead.
 */
package com.calralix.myhome.rent.scenes.group_images

import android.widget.Toast
import com.calralix.myhome.rent.domain.usecases.models.inquery_url_make.InquiryModel
import com.calralix.myhome.rent.model.HomeInfo

internal class InquiryLambda(
    private val fragment: GatheredHomeImagesFragment,
) : (String?, HomeInfo?) -> Unit {
    override fun invoke(propertyName: String?, homeInfo: HomeInfo?) {
        if (propertyName != null && homeInfo != null) {
            fragment.homeInquiryViewModel.onShowInquiry(
                InquiryModel.SingleFromCard(
                    propertyName,
                    homeInfo,
                    fragment.isTablet()
                ),
                homeInfo,
                screenName = GatheredHomeImagesFragment::class.java.simpleName
            )
        } else {
            // requireContext throws if the fragment is detached at click time.
            Toast.makeText(
                fragment.requireContext(),
                "申し訳ございません、物件情報の取得に失敗しました。",
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
