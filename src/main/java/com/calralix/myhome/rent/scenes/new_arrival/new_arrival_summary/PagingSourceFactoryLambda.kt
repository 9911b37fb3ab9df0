/*
 * Supplies the Pager with paging sources over a fixed provider list, each wired to report loaded
 * home info back to the view model.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.paging.PagingSource
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider

internal class PagingSourceFactoryLambda(
    private val viewModel: NewArrivalHomeSummaryViewModel,
    private val providers: List<HomeInfoBaseProvider>
) : () -> PagingSource<Int, List<HomeInfoParent>> {
    /**
     * A new source is built on every call, since Paging asks for a fresh instance after each
     * invalidation.
     */
    override fun invoke() =
        NewArrivalHomeSummaryPagingSource(
            viewModel.newArrivalHomeSearchUsecase,
            providers,
            HomeInfoUpdateLambda(viewModel)
        )
}
