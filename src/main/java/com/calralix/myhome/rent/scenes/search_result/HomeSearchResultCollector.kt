/*
 * Turns each parent home search response into view model state. On success, it publishes the
 * response, adds its groups to the accumulated parent list and records the searched URL, then sets
 * an error, no-hit or success state. On failure, it maps the error type to the matching result
 * state.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search.ResponseHomeSearchGroupResultsModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * 親物件検索結果のデータの処理
 */
internal class HomeSearchResultCollector<T>(private val viewModel: SearchResultViewModel) :
    FlowCollector<Result<ResponseHomeSearchGroupResultsModel, HomeSearchError>> {

    override suspend fun emit(value: Result<ResponseHomeSearchGroupResultsModel, HomeSearchError>) {
        if (value is Ok) {
            Timber.d("親物件検索成功")
            viewModel._responseHomeSearchResults.emit(value.value)
            // New groups are appended to the current list instead of replacing it, so results
            // build up across responses. For example, 20 held groups plus 10 new ones give 30.
            viewModel._homeInfoParentList.emit(viewModel._homeInfoParentList.value + value.value.groups)
            viewModel._searchedUrl.emit(value.value.searchedUrl)
            
            // A nonzero errorFlg takes precedence over the hit count, so even a response with
            // groups ends in an unexpected error with empty text. The data emitted above is still
            // kept.
            if (value.value.errorFlg != 0) {
                viewModel._searchResultState.emit(SearchResultState.UnexpectedError(""))
            } else {
                // Either check alone means no hit. For example, a total of 5 with an empty groups
                // list still gives NoHitSearchResult.
                if (value.value.total == 0 || value.value.groups.isEmpty()) {
                    viewModel._searchResultState.emit(SearchResultState.NoHitSearchResult)
                } else {
                    viewModel._searchResultState.emit(SearchResultState.Success)
                }
            }
        }

        if (value is Err) {
            Timber.e("親物件検索失敗")
            when (value.error) {
                is HomeSearchError.ConnectionError -> {
                    viewModel._searchResultState.emit(SearchResultState.ConnectionError)
                }
                is HomeSearchError.RequestTooLongError -> {
                    viewModel._searchResultState.emit(SearchResultState.RequestTooLongError)
                }
                else -> {
                    // Other errors whose message contains the case-sensitive text "Canceled"
                    // become a canceled state. A null message goes to unexpected error with empty
                    // text.
                    if (value.error.message?.contains("Canceled") == true) {
                        viewModel._searchResultState.emit(SearchResultState.CanceledError)
                    } else {
                        viewModel._searchResultState.emit(SearchResultState.UnexpectedError(value.error.message ?: ""))
                    }
                }
            }
        }
    }

}
