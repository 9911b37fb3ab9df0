/*
 * Applies each mail-icon visibility flag to the inquiry buttons of the list adapter's cards.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list

import kotlinx.coroutines.flow.FlowCollector

internal class MailIconVisibilityCollector(
    private val fragment: NewArrivalHomeListFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.homeListAdapter?.setCardInquiryButtonMailIconVisibility(value)
        // A full refresh makes cards that are already bound redraw; both calls are skipped if the
        // adapter is null.
        fragment.homeListAdapter?.notifyDataSetChanged()
    }
}
