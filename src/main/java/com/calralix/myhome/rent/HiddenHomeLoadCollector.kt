/*
 * Applies the results of loading hidden homes to the shared view model. A successful list goes to
 * three holders in turn: a one-shot LiveData event, a flow and a state flow. The load state
 * becomes Success only when the list has entries. A failure sets the load state to Failure and
 * leaves the list holders unchanged.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.hidden_homes.HiddenHomeLoadError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.scenes.main.HiddenHomeLoadState

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

internal class HiddenHomeLoadCollector(
    private val viewModel: MainActivitySharedViewModel,
) : FlowCollector<Result<List<HiddenHomeModel>, HiddenHomeLoadError>> {

    override suspend fun emit(
        result: Result<List<HiddenHomeModel>, HiddenHomeLoadError>
    ) {
        result.onSuccess { list ->
            Timber.d("非表示物件情報の取得に成功")
            with(viewModel) {
                _hiddenHomeModelListLiveData.value = LiveDataEvent(list)
                _hiddenHomeModelList.emit(list)
                _hiddenHomeModelListStateFlow.emit(list)
                // An empty list still replaces the published lists but leaves the load state as it
                // was.
                if (list.isNotEmpty()) _hiddenHomeLoadState.value =
                    LiveDataEvent(HiddenHomeLoadState.Success)
            }
        }

        result.onFailure {
            Timber.e("非表示物件情報の取得に失敗しました。 ${it.message}")
            viewModel._hiddenHomeLoadState.value =
                LiveDataEvent(HiddenHomeLoadState.Failure)
        }
    }
}
