/*
 * Collects searchResultViewModel.searchedUrl into a SearchedUrlCollector bound to this fragment.
 */
package com.calralix.myhome.rent.scenes.search_result

internal suspend fun SearchResultFragment.observeSearchedUrl() {
    searchResultViewModel.searchedUrl.collect(
        SearchedUrlCollector(this)
    )
}
