package com.calralix.myhome.rent.domain.usecases.models.inquery_url_make

import com.calralix.myhome.rent.model.home_detail_info.HomeDetailInfo
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.view.SubMailInquiryButton

/**
 * The inquiry forms: from a home's detail, from a home card, for several homes at once, and the
 * simple question form.
 */
sealed class InquiryModel {
    abstract val isTablet: Boolean

    /**
     * additionalEntities are recommended homes asked about together with the detail's home.
     */
    data class Single(
        val detailEntity: HomeDetailInfo,
        val formButtonType: SubMailInquiryButton.ButtonType,
        val inquiryButtonPosition: Int,
        val additionalEntities: List<HomeInfo>,
        override val isTablet: Boolean,
    ) : InquiryModel()

    data class SingleFromCard(
        val inquiryUrl: String,
        val homeInfo: HomeInfo,
        override val isTablet: Boolean,
    ) : InquiryModel()

    data class Multiple(
        val entities: Set<HomeInfo>,
        override val isTablet: Boolean,
    ) : InquiryModel()

    /**
     * remarks is the question text, remarksHint its hint and buttonID the question button's id.
     */
    data class Simple(
        val entities: Set<HomeInfo>,
        val remarks: String,
        val remarksHint: String,
        val buttonID: String,
        override val isTablet: Boolean,
    ) : InquiryModel()
}
