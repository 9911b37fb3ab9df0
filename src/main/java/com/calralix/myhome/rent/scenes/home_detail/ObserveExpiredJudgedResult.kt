/*
 * Suspends while collecting expiry judgement results, passing each one to
 * RecommendExpiredJudgedResultCollector for this fragment.
 */
package com.calralix.myhome.rent.scenes.home_detail

internal suspend fun HomeDetailNativeRecommendFragment.observeExpiredJudgedResult() {
    // 期限切れ判定結果の監听
    homeDetailNativeRecommendViewModel.expiredJudgeResult.collect(RecommendExpiredJudgedResultCollector(this))
}
