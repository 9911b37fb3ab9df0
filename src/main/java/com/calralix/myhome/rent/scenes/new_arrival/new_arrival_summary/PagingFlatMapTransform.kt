package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PagingFlatMapTransform(
    private val viewModel: NewArrivalHomeSummaryViewModel
) {
    /**
     * values must be a list of HomeInfoBaseProvider. The cast checks only the List type, not the
     * element type.
     */
    suspend operator fun invoke(collector: FlowCollector<Any?>, values: Any?): Unit =
        collector.emitAll(
            Pager(
                PagingConfig(
                    pageSize = 5,
                    prefetchDistance = 1,
                    enablePlaceholders = true
                ),
                pagingSourceFactory = PagingSourceFactoryLambda(
                    viewModel,
                    values as List<HomeInfoBaseProvider>
                )
            ).flow
        )
}
