package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.domain.models.inquiry_buttons.FavoriteInquiryButtonModel

internal class QuestionButtonLabelTransform(val buttons: List<FavoriteInquiryButtonModel>) : Function1<FavoriteInquiryButtonModel, CharSequence> {
    /**
     * Builds "id position", e.g. id "A" at index 0 gives "A 1". Lookup uses equality, so equal
     * buttons share the first one's position.
     */
    override fun invoke(btn: FavoriteInquiryButtonModel) : CharSequence {
        return buildString {
            append(btn.id)
            append(" ")
            // 1-based position of the button; throws if it is not in the list
            append(buttons.withIndex().first { it.value == btn }.index + 1)
        }
    }
}
