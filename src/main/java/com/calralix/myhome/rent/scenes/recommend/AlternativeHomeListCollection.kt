/*
 * Collects alternative home lists through AlternativeHomeListCollector, suspending until the flow
 * ends or is cancelled.
 */
package com.calralix.myhome.rent.scenes.recommend

internal suspend fun RecommendHomeListFragment.collectAlternativeHomeList() {
    homeDetailExpiredJudgeViewModel.alternativeHomeList
        .collect(AlternativeHomeListCollector(this))
}
