/*
 * Receives the outcome of building a home search condition and hands it to the view model. A
 * success is emitted into the view model's condition stream, while a failure is only logged and
 * changes no state.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.home_search_condition.HomeSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeCoordinatesSearchConditionMakeError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class HomeSearchConditionCollector(
    private val viewModel: MapHomeSearchViewModel
) :
    FlowCollector<Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>> {
    override suspend fun emit(value: Result<HomeSearchConditionModel?, HomeCoordinatesSearchConditionMakeError>) {
        if (value is Ok) {
            value.value.run {
                Timber.d("検索条件の取得に成功")
                // The Ok payload may be null, and a null is forwarded as is rather than filtered
                // out.
                viewModel._homeSearchConditionModel.emit(this)
            }
        }
        if (value is Err) Timber.e("検索条件の取得に失敗 :${value.error.message}")
    }

}
