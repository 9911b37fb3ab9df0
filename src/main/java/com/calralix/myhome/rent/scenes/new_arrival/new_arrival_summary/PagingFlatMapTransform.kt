/*
 * Turns a list of providers into a paged stream of home-info lists and relays that stream to the
 * caller's collector. Each call builds a new Pager whose sources come from the factory lambda, so
 * a new provider list starts paging afresh.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PagingFlatMapTransform(
    private val viewModel: NewArrivalHomeSummaryViewModel
) : suspend (FlowCollector<PagingData<List<HomeInfoParent>>>, List<HomeInfoBaseProvider>) -> Unit {
    /**
     * One pager over the given providers; its pages are passed downstream.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<PagingData<List<HomeInfoParent>>>,
        values: List<HomeInfoBaseProvider>
    ): Unit =
        collector.emitAll(
            Pager(
                PagingConfig(
                    pageSize = 5,
                    prefetchDistance = 1,
                    enablePlaceholders = true
                ),
                pagingSourceFactory = PagingSourceFactoryLambda(
                    viewModel,
                    values
                )
            ).flow
        )
}
