/*
 * Routes a single home-lookup result into the view model. Ok hands its value to emitHomeInfo; Err
 * logs a warning and posts a Failure load event.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo
import com.calralix.myhome.rent.scenes.main.ConversionHomeLoadState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * collect Result<HomeInfo?, HomeSearchError>
 */
class HomeInfoResultCollector(private val viewModel: MainActivitySharedViewModel): FlowCollector<Result<HomeInfo?, HomeSearchError>> {
    override suspend fun emit(value: Result<HomeInfo?, HomeSearchError>) {
        // 物件情報取得の成功
        if (value is Ok) {
            // The value may be null and is passed on as is, so no Failure is posted here for a
            // null home.
            viewModel.emitHomeInfo(homeInfo = value.value)
        }

        // 物件情報取得の失敗
        if (value is Err) {
            val err = value.error
            Timber.w("物件情報の取得に失敗しました。 ${err.message}")
            viewModel._homeInfoFromPsidLoadedState.value = LiveDataEvent(
                content = ConversionHomeLoadState.Failure
            )
        }
    }
}
