/*
 * Acts as a flow transform step. It runs the view model's home search parameter use case for the
 * given query model and forwards every result into the supplied collector.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search.HomeSearchParamMakeQueryModel
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParamMakeError
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchParameter

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * 親物件検索パラメーターの作成
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal class HomeSearchParamFlatMapTransform(private val viewModel: SearchResultViewModel) {

    suspend operator fun invoke(
        collector: FlowCollector<Result<HomeSearchParameter, HomeSearchParamMakeError>>,
        viewModelModel: HomeSearchParamMakeQueryModel
    ) {
        // emitAll collects the use case flow to its end before returning, so this call suspends
        // until that flow completes.
        collector.emitAll(viewModel.homeSearchParamMakeUsecase.execute(viewModelModel))
    }

}
