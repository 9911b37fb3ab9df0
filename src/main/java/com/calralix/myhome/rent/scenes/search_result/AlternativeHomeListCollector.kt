/*
 * Forwards each alternative home list the flow emits, unchanged, to the search result view model's
 * onUpdateAlternativeHomeList.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.flow.FlowCollector

internal class AlternativeHomeListCollector(
    private val fragment: SearchResultFragment
) : FlowCollector<List<HomeInfo>> {
    override suspend fun emit(homeInfoList: List<HomeInfo>) =
        fragment.searchResultViewModel.onUpdateAlternativeHomeList(homeInfoList)
}
