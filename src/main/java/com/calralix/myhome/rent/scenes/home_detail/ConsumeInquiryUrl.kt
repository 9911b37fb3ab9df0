/*
 * Collects the inquiry view model's inquiryUrl flow, handing every emitted state to a collector
 * bound to this fragment.
 */
package com.calralix.myhome.rent.scenes.home_detail

class ConsumeInquiryUrl(private val fragment: HomeDetailNativeFragment) {

    suspend fun collectInquiryUrl() {
        fragment.homeInquiryViewModel.inquiryUrl.collect(
            ConsumeInquiryUrlCollector(fragment),
        )
    }
}
