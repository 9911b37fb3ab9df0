/*
 * Adapts the view model into a plain callback that hands each received list straight to its
 * home-info update handler.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import com.calralix.myhome.rent.model.HomeInfoParent

internal class HomeInfoUpdateLambda(
    private val viewModel: NewArrivalHomeSummaryViewModel
) : (List<HomeInfoParent>) -> Unit {
    override fun invoke(it: List<HomeInfoParent>) {
        viewModel.onUpdateHomeInfoParentList(it)
    }
}
