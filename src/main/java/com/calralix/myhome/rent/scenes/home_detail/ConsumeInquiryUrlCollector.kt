/*
 * Reacts to each inquiry state by either showing a network-unavailable dialog or navigating the
 * fragment to the state's URL. Connectivity is checked on every emission, not once.
 */
package com.calralix.myhome.rent.scenes.home_detail

import com.calralix.myhome.rent.net.NetworkCommon
import com.calralix.myhome.rent.scenes.dialog.AlertMessageDialogFragment
import com.calralix.myhome.rent.scenes.search_result.InquiryUiState
import kotlinx.coroutines.flow.FlowCollector

class ConsumeInquiryUrlCollector(private val fragment: HomeDetailNativeFragment) :
    FlowCollector<InquiryUiState> {

    override suspend fun emit(value: InquiryUiState) {
        // The early return drops this value while offline; it is not retried once the network
        // comes back.
        if (!NetworkCommon.isConnected(fragment.requireContext())) {
            AlertMessageDialogFragment.showNetWorkUnavailableDialog(fragment.childFragmentManager)
            return
        }

        fragment.navigateInquiry(value.url)
    }

}
