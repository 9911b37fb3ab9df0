/*
 * Turns each emitted inquiry state into navigation to the home detail graph. The bundle it passes
 * carries the home, this screen's TAG, tap-card tracking info built from the screen name, and the
 * inquiry URL.
 */
package com.calralix.myhome.rent.scenes.search_result

import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 問い合わせURLを収集します。
 * @receiver SearchPrimaryDetailFragmentチェーン内のフラグメント。
 */
internal suspend fun SearchPrimaryDetailFragment.collectInquiryUrl() {
    // Suspends until the flow completes, handing every value to a collector bound to this
    // fragment.
    homeInquiryViewModel.inquiryUrl.collect(InquiryUrlCollector(this))
}

private class InquiryUrlCollector(
    private val fragment: SearchPrimaryDetailFragment,
) :
    FlowCollector<InquiryUiState> {
    override suspend fun emit(value: InquiryUiState) {

        // 物件詳細のナビゲーショングラフへ遷移する
        val bundle = HomeDetailFragment.createFromHomeCellInquiryFragmentBundle(
            value.homeInfo,
            SearchPrimaryDetailFragment.TAG,
            HomeDetailTrackingInfo.createTapCardInquiry(value.screenName),
            value.url
        )
        // findNavController throws unless the fragment is inside a navigation host, so a value
        // must arrive while it is still attached.
        fragment.findNavController()
            .navigate(R.id.navigation_home_detail_graph, bundle)
    }
}
