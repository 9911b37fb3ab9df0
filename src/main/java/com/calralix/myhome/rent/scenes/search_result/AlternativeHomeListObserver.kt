/*
 * Collects homeDetailExpiredJudgeViewModel.alternativeHomeList, suspending while it runs, and
 * hands each list to AlternativeHomeListCollector.
 */
package com.calralix.myhome.rent.scenes.search_result

internal suspend fun SearchResultFragment.observeAlternativeHomeList() {
    homeDetailExpiredJudgeViewModel.alternativeHomeList.collect(
        AlternativeHomeListCollector(this)
    )
}
