/*
 * Handles the result of building the parent home search parameter. On success, it publishes the
 * parameter to the view model's query flow and records it as the latest parameter. On failure, it
 * sets an unexpected-error search result state.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParamMakeError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

/**
 * 親物件検索パラメーターの作成結果データの処理
 */
internal class HomeSearchParamCollector<T>(private val viewModel: SearchResultViewModel) :
    FlowCollector<Result<HomeSearchParameter, HomeSearchParamMakeError>> {

    override suspend fun emit(value: Result<HomeSearchParameter, HomeSearchParamMakeError>) {
        if (value is Ok) {
            Timber.d("親物件検索パラメーターの作成に成功")
            viewModel._homeSearchQuery.emit(value.value)
            viewModel.latestSearchParam = value.value
        }
        if (value is Err) {
            Timber.e("親物件検索パラメーターの作成に失敗")
            // A null error message becomes an empty string, so the unexpected-error state always
            // carries non-null text.
            viewModel._searchResultState.emit(SearchResultState.UnexpectedError(value.error.message ?: ""))
        }
    }

}
