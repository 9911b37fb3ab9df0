/*
 * Passes each result bottom sheet state to handleResultBottomSheetState, cancelling any unfinished
 * handling when a newer state arrives.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import kotlinx.coroutines.flow.collectLatest

internal suspend fun MapHomeSearchFragment.collectResultBottomSheetState() {
    mapHomeSearchViewModel.resultBottomSheetState.collectLatest(resultBottomSheetStateAction())
}

internal fun MapHomeSearchFragment.resultBottomSheetStateAction(): suspend (ResultBottomSheetState) -> Unit =
    { handleResultBottomSheetState(it) }
