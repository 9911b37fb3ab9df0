/*
 * Routes the hidden-home load result into the view model. An Ok list is pushed into its
 * _hiddenHomeModelList, while an Err is only logged, so observers keep whatever list they last
 * received.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Holds the view model so it can write to its underscore-prefixed stream, which therefore must not
 * be private.
 */
class HiddenHomeLoadResultCollector(
    private val viewModel: MapHomeSearchViewModel,
) : FlowCollector<Result<List<HiddenHomeModel>, HiddenHomeLoadError>> {
    override suspend fun emit(value: Result<List<HiddenHomeModel>, HiddenHomeLoadError>) {
        when (value) {
            is Ok -> {
                Timber.d("非表示物件情報の取得に成功")
                // An empty Ok list is still forwarded as is, unlike an Err, which sends nothing.
                viewModel._hiddenHomeModelList.emit(value.value)
            }
            is Err -> {
                Timber.e("非表示物件情報の取得に失敗しました。 ${value.error.message}")
            }
        }
    }
}
