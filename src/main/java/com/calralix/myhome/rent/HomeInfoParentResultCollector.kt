/*
 * Turns a parent-home search result into view model state. A usable result shows the first child
 * home; anything else marks the conversion load as failed. The empty case and the error case set
 * the same Failure event on _homeInfoFromPsidLoadedState.
 */
package com.calralix.myhome.rent

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.event.LiveDataEvent
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.scenes.main.ConversionHomeLoadState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * collect Result<List<HomeInfoParent>, HomeSearchError>
 */
class HomeInfoParentResultCollector(private val viewModel: MainActivitySharedViewModel): FlowCollector<Result<List<HomeInfoParent>, HomeSearchError>> {
    override suspend fun emit(value: Result<List<HomeInfoParent>, HomeSearchError>) {
        // 物件情報取得の成功
        if (value is Ok) {
            // 親物件情報のリスト
            val homeInfoParentList = value.value
            // Both checks are needed before indexing, because an empty parent list, or a first
            // parent with no children, would make first() or [0] throw. Parents after the first
            // are never looked at.
            if (homeInfoParentList.isNotEmpty() && homeInfoParentList.first().childHomeInfo.isNotEmpty()) {
                Timber.d("親物件情報の取得に成功しました")
                // ひとつ目の要素の最初の子物件の詳細を表示
                viewModel.emitHomeInfo(homeInfo = homeInfoParentList.first().childHomeInfo[0])
            } else {
                Timber.w("親物件情報が空です")
                // An empty success is treated like an error, so observers see Failure rather than
                // no update.
                viewModel._homeInfoFromPsidLoadedState.value = LiveDataEvent(
                    content = ConversionHomeLoadState.Failure
                )
            }
        }

        // 物件情報取得の失敗
        if (value is Err) {
            val err = value.error
            Timber.e("親物件情報の取得に失敗しました。 ${err.message}")
            viewModel._homeInfoFromPsidLoadedState.value = LiveDataEvent(
                content = ConversionHomeLoadState.Failure
            )
        }
    }
}
