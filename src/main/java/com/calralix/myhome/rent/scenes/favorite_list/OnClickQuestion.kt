/*
 * A callable that passes the tapped inquiry button's model, unchanged, to the fragment's
 * onClickQuestion handler.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel

internal class OnClickQuestion(private val fragment: FavoriteListFragment) :
    (FavoriteInquiryButtonModel) -> Unit {

    override fun invoke(buttonModel: FavoriteInquiryButtonModel) {
        fragment.onClickQuestion(buttonModel)
    }
}
