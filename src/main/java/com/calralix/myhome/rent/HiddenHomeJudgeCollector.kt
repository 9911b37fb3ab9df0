/*
 * Takes the results of the hidden-home judgement and passes each successful list to the shared
 * view model as a one-shot event. If the view model says the redisplay animation is running, it
 * waits 500 ms and clears that flag before it publishes. Failures are only logged.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeJudgeError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfo

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class HiddenHomeJudgeCollector(
    private val viewModel: MainActivitySharedViewModel,
) : FlowCollector<Result<List<HomeInfo>, HiddenHomeJudgeError>> {

    override suspend fun emit(value: Result<List<HomeInfo>, HiddenHomeJudgeError>) {
        value.onSuccess {
            Timber.d("物件情報リストの非表示物件の有無の判定に成功しました。")
            if (viewModel.isRedisplayAnimBeingDisplayed) {
                delay(500)
                viewModel.isRedisplayAnimBeingDisplayed = false
            }
            viewModel._hiddenJudgedHomeInfoList.value = LiveDataEvent(it)
        }

        // A failed judgement publishes nothing, so observers keep the previous list.
        value.onFailure {
            Timber.e("物件情報リストの非表示物件の有無の判定に失敗しました。 ${it.message}")
        }
    }
}
