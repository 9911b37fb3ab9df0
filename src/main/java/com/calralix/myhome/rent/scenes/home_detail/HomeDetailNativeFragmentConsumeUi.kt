/*
 * Starts collection of each view model flow the fragment reacts to, each with its matching
 * collector bound to the fragment.
 */
package com.calralix.myhome.rent.scenes.home_detail

/**
 * collect suspends until the flow completes, so each of these needs its own coroutine or the later
 * ones wait.
 */
internal suspend fun HomeDetailNativeFragment.consumeUiEvents() {
    viewModel.uiEvent.collect(ConsumeUiEventCollector(this))
}

internal suspend fun HomeDetailNativeFragment.consumeFavoriteOperationResults() {
    favoriteViewModel.favoriteOperationResult.collect(
        FavoriteOperationResultCollector(this),
    )
}

internal suspend fun HomeDetailNativeFragment.consumeOnReadyView() {
    viewModel.onReadyView.collect(OnReadyViewCollector(this))
}

internal suspend fun HomeDetailNativeFragment.consumeExpiredJudgeResult() {
    homeDetailExpiredJudgeViewModel.expiredJudgeResult.collect(
        ExpiredJudgedResultCollector(this),
    )
}

internal suspend fun HomeDetailNativeFragment.consumeExpiredJudgeError() {
    homeDetailExpiredJudgeViewModel.expiredJudgeError.collect(
        ExpiredJudgeErrorCollector(this),
    )
}
