/*
 * Sets the adapter's mail icon visibility per emitted flag and redraws every item; skipped while
 * no adapter exists.
 */
package com.calralix.myhome.rent.scenes.recommend

import kotlinx.coroutines.flow.FlowCollector

class MailIconCollector(
    private val fragment: RecommendHomeListFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.recyclerAdapter?.setCardInquiryButtonMailIconVisibility(value)
        fragment.recyclerAdapter?.notifyDataSetChanged()
    }
}
