/*
 * Suspends while collecting alternative home lists and feeds each one to
 * AlternativeHomeListCollector for this fragment.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

internal suspend fun NewArrivalHomeSummaryFragment.observeAlternativeHomeList() {
    homeDetailExpiredJudgeViewModel.alternativeHomeList.collect(AlternativeHomeListCollector(this))
}
