package com.calralix.myhome.rent.callback

import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.favorite_list.FavoriteListFragment

/**
 * The next step after the favourite list's inquiry buttons: the holder opens the inquiry form.
 */
interface OnNextButtonListener {
    fun onShowMultipleInquiry(
        inquiryTitle: String,
        url: String,
        selectHomeList: List<HomeInfo>,
        inquiryButtonTypeParent: FavoriteListFragment.InquiryButtonType
    )

    fun onShowSimpleInquiry(screenName: String, url: String, homeInfo: List<HomeInfo>)
}
