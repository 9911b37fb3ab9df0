/*
 * Collects searchResultViewModel.homeInfoList into a HomeInfoListCollector bound to this fragment.
 */
package com.calralix.myhome.rent.scenes.search_result

internal suspend fun SearchResultFragment.observeHomeInfoList() {
    searchResultViewModel.homeInfoList.collect(
        HomeInfoListCollector(this)
    )
}
