/*
 * Opens the home detail graph for each emitted inquiry state. The navigation arguments are built
 * from the state's home info, screen name and URL.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import androidx.navigation.fragment.findNavController
import com.calralix.myhome.rent.R
import com.calralix.myhome.rent.model.HomeDetailTrackingInfo
import com.calralix.myhome.rent.scenes.home_detail.HomeDetailFragment
import com.calralix.myhome.rent.scenes.search_result.InquiryUiState
import kotlinx.coroutines.flow.FlowCollector

internal class InquiryUrlCollector(private val fragment: MapHomeSearchFragment): FlowCollector<InquiryUiState> {
    override suspend fun emit(value: InquiryUiState) {
        // The arguments pass the fragment's TAG as the key, and the tracking info records a card
        // inquiry tap for the screen name carried in the state.
        fragment.findNavController().navigate(
            resId = R.id.navigation_home_detail_graph,
            args = HomeDetailFragment.createFromHomeCellInquiryFragmentBundle(
                info = value.homeInfo,
                key = MapHomeSearchFragment.TAG,
                trackInfo = HomeDetailTrackingInfo.createTapCardInquiry(value.screenName),
                url = value.url
            )
        )
    }
}
