/*
 * Converts a raw ID string into a flow of home lookup results and forwards all of it to the
 * collector. Two cases become a single-element flow carrying a RequestError: strings that
 * HomeId.newInstance rejects, and IDs for which the use case returns no flow.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * 物件IDから物件情報を取得し、その結果Flowを流す。
 */
class HomeLoadFlatMapLatest(private val viewModel: MainActivitySharedViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Result<HomeInfo?, HomeSearchError>>, it: String){
        val body = it
        // 物件情報のget(問合せ)
        val flow = when (val id = HomeId.newInstance(body)) {
            // IDが不正
            null -> invalidParameterFlow()
            // IDが正常
            else -> {
                // execute may return null, which falls back to the same invalid-parameter flow as
                // a rejected ID.
                viewModel.homeLoadUsecase.execute(id)
                    ?: invalidParameterFlow()
            }
        }
        collector.emitAll(flow)
    }

    // IDが不正のときのFlow
    private fun invalidParameterFlow(): Flow<Result<HomeInfo?, HomeSearchError>> {
        val err = HomeSearchError.RequestError("Invalid parameter")

        return flow {
            emit(Err(error = err))
        }
    }
}
