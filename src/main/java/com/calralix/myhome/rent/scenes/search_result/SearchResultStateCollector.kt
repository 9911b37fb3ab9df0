/*
 * Turns each search result state into a log line and a call to the matching fragment handler, then
 * sets the view model's state back to None. Success is logged with the sorted parent home count,
 * and every other handled state is logged as an error. None is skipped, so the reset runs no
 * handler when it comes back through this collector.
 */
package com.calralix.myhome.rent.scenes.search_result

import timber.log.Timber

import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultStateCollector(
    private val fragment: SearchResultFragment
) : FlowCollector<SearchResultState> {
    override suspend fun emit(state: SearchResultState) {
        if (state != SearchResultState.None) {
            when (state) {
                SearchResultState.Success -> {
                    // Reads the size of sortedHomeInfoParentList as it stands when Success
                    // arrives.
                    Timber.d("親物件検索に成功 $state　総物件個数 ${fragment.searchResultViewModel.sortedHomeInfoParentList.value.size}個")
                    fragment.onSearchSuccess()
                }
                SearchResultState.NoHitSearchResult -> {
                    Timber.e("親物件検索に失敗 $state")
                    fragment.onNoHitSearchResult()
                }
                SearchResultState.RequestTooLongError -> {
                    Timber.e("親物件検索に失敗 $state")
                    fragment.onRequestTooLongError()
                }
                SearchResultState.CanceledError -> {
                    Timber.e("親物件検索に失敗 $state")
                    fragment.onCanceledError()
                }
                is SearchResultState.UnexpectedError -> {
                    // UnexpectedError and ConnectionError match by type, so any instance reaches
                    // its handler, while the other states match by equality.
                    Timber.e("親物件検索に失敗 $state")
                    fragment.onUnexpectedError()
                }
                is SearchResultState.ConnectionError -> {
                    Timber.e("親物件検索に失敗 $state")
                    fragment.onConnectionError()
                }
                else -> {}
            }
        }
        // Reset so the same state is not handled twice
        fragment.searchResultViewModel.updateSearchResultState(SearchResultState.None)
    }
}
