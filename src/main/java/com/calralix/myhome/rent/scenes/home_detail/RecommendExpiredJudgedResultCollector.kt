/*
 * Reacts to expiry judgement results. Only AllExpired replaces recommend_native_container with
 * ExpiredHomeDetailFragment, built from the result's home and index and the fragment's tracking
 * info and TAG.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.domain.models.home_detail.HomeDetailInfoExpiredJudgedResult

import kotlinx.coroutines.flow.FlowCollector

class RecommendExpiredJudgedResultCollector(
    private val fragment: HomeDetailNativeRecommendFragment
) : FlowCollector<HomeDetailInfoExpiredJudgedResult> {
    override suspend fun emit(value: HomeDetailInfoExpiredJudgedResult) {
        // Every other result kind is ignored, so the current screen stays.
        if (value is HomeDetailInfoExpiredJudgedResult.AllExpired) {
            // 切换到掲載終了fragment
            val expiredFragment = ExpiredHomeDetailFragment.createInstance(
                value.homeInfo,
                value.index,
                fragment.trackingInfo,
                HomeDetailNativeRecommendFragment.TAG
            )

            // addToBackStack(null) lets Back return from the expired screen to this one.
            fragment.parentFragmentManager.beginTransaction()
                .replace(R.id.recommend_native_container, expiredFragment)
                .addToBackStack(null)
                .commit()
        }
    }
}
