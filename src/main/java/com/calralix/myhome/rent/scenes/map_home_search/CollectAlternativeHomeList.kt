/*
 * Passes each emitted alternative home list to an AlternativeHomeListCollector for this fragment.
 */
package com.calralix.myhome.rent.scenes.map_home_search

suspend fun MapHomeSearchFragment.collectAlternativeHomeList() {
    homeDetailExpiredJudgeViewModel.alternativeHomeList.collect(
        AlternativeHomeListCollector(this)
    )
}
