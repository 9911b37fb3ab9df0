package com.calralix.myhome.rent.domain.models.inquiry_buttons

import com.calralix.myhome.rent.domain.models.inquiried_home.InquiriedHomeModel
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.model.HomeSearchOptions

/**
 * Which question buttons to show depends on the search history, the favorites and the homes
 * already inquired about (set later, as they load separately).
 */
class FavoriteInquiryButtonDistributeQueryModel(
    val searchConditionHistories: List<HomeSearchOptions>,
    val favoriteHomesParent: List<HomeInfoParent>,
) {
    val inquiredHomes: MutableList<InquiriedHomeModel> = mutableListOf()

    fun setInquiredHomes(homes: List<InquiriedHomeModel>) {
        inquiredHomes.clear()
        inquiredHomes.addAll(homes)
    }
}
