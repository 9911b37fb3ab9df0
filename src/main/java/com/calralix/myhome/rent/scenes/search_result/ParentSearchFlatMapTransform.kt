/*
 * Serves as a flow transform: each search parameter runs the group search use case, and its
 * results are passed downstream.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 依搜尋參數執行物件群組搜尋，並轉送其結果
 */
internal class ParentSearchFlatMapTransform(private val viewModel: SearchResultViewModel) : suspend (FlowCollector<Any?>, HomeSearchParameter) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, parameter: HomeSearchParameter) {
        // This call suspends until the use case's flow completes.
        collector.emitAll(viewModel.homeGroupsSearchUseCase.execute(parameter))
    }
}
