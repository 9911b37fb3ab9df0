/*
 * Unpacks each floor and home list pair and hands it, tagged with the favorites screen name, to
 * the fragment's next button listener to open the simple inquiry.
 */
package com.calralix.myhome.rent.scenes.favorite_list

import com.calralix.myhome.rent.model.HomeInfo

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

internal class MoveToTabletInquiryCollector(private val fragment: FavoriteListFragment) : FlowCollector<Pair<String, List<HomeInfo>>> {
    override suspend fun emit(inquiry: Pair<String, List<HomeInfo>>) {
        val (floor, homeList) = inquiry
        // If no listener is set, the safe call drops the emission.
        fragment.tapNextButtonListener?.onShowSimpleInquiry(
            "お気に入り画面",
            floor,
            homeList
        )
    }
}
