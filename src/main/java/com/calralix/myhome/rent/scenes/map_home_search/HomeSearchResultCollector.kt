/*
 * Two collectors apply search outcomes to the view model. One publishes the grouped home list and
 * switches the result sheet to parent homes. The other publishes the set of home coordinates,
 * first resetting the search UI state when the set differs from the last one held. Both only log
 * failures.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.home_group_position_coordinate.HomeGroupPositionCoordinateModel
import com.calralix.myhome.rent.model.HomeInfoParent
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class HomeSearchResultCollector(
    private val viewModel: MapHomeSearchViewModel
) :
    FlowCollector<Result<List<HomeInfoParent>, HomeSearchError>> {
    override suspend fun emit(value: Result<List<HomeInfoParent>, HomeSearchError>) {
        if (value is Ok) {
            value.value.run {
                Timber.d("名寄せ物件の取得に成功")
                viewModel._homeInfoParents.emit(this)
                // Sent after the list, so the sheet reaches ParentHomes with the new list already
                // emitted; an empty list switches it too.
                viewModel._resultBottomSheetState.emit(ResultBottomSheetState.ParentHomes)
            }
        }
        if (value is Err) Timber.e("名寄せ物件の取得に失敗 :${value.error.message}")
    }
}

internal class HomeCoordinatesSearchResultCollector(private val viewModel: MapHomeSearchViewModel): FlowCollector<Result<Set<HomeGroupPositionCoordinateModel>, HomeSearchError>> {
    override suspend fun emit(value: Result<Set<HomeGroupPositionCoordinateModel>, HomeSearchError>) {
        when(value) {
            is Ok -> {
                Timber.d("位置情報検索結果の取得に成功")
                // The same homes again are judged and drawn no more (the judge skips repeats), so they keep their markers.
                if (viewModel._homeGroupPositionCoordinateModels.replayCache.lastOrNull() != value.value) viewModel.homeSearchStart.emit(HomeSearchUIState.Default)
                // Emitted even when equal, and only after the check above, which must read the
                // previous cached set; with nothing cached, lastOrNull gives null, so the first
                // result always resets.
                viewModel._homeGroupPositionCoordinateModels.emit(value.value)
            }
            is Err -> {
                Timber.e("位置情報検索結果の取得に失敗 :${value.error.message}")
            }
        }
    }

}
