/*
 * Pages a list of home-info providers five at a time using 1-based integer keys, where each page
 * item is the list one provider's search returned. load slices out the requested page's providers,
 * runs the search use case on each in order, and stops at the first error. A successful page also
 * passes its homes, flattened, to the callback before returning. getRefreshKey relies on items and
 * providers corresponding one to one.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.calralix.myhome.rent.domain.usecases.new_arrival.NewArrivalHomeSearchUsecase
import com.calralix.myhome.rent.model.HomeInfoParent
import com.calralix.myhome.rent.provider.HomeInfoBaseProvider
import kotlinx.coroutines.flow.first

class NewArrivalHomeSummaryPagingSource(
    private val newArrivalHomeSearchUsecase: NewArrivalHomeSearchUsecase,
    private val providers: List<HomeInfoBaseProvider>,
    private val callback: (homeInfos: List<HomeInfoParent>) -> Unit
) : PagingSource<Int, List<HomeInfoParent>>() {
    companion object {
        const val PAGE_SIZE = 5
    }

    override fun getRefreshKey(state: PagingState<Int, List<HomeInfoParent>>): Int? {
        // Item positions equal provider indices, so anchor 7 gives page 7 / 5 + 1 = 2.
        return state.anchorPosition?.let { (it / PAGE_SIZE) + 1 }
    }

    override suspend fun load(
        params: LoadParams<Int>
    ): LoadResult<Int, List<HomeInfoParent>> {
        if (providers.isEmpty()) return LoadResult.Page(emptyList(), null, null)
        val currentPage = params.key ?: 1

        val targetPageForLoad = if (currentPage <= 0) 1 else currentPage
        // Out-of-range indices are clamped to the end of the provider list
        val startIndex = ((targetPageForLoad - 1) * PAGE_SIZE).let {
            // With 12 providers, page 3 starts at 10 and its end of 15 clamps to 12, so the page
            // holds providers 10 and 11; page 4 starts at 12 and gets an empty slice.
            if (it in providers.indices) it else providers.size
        }
        val endIndex = (startIndex + PAGE_SIZE).let {
            if (it in providers.indices) it else providers.size
        }

        val page = providers.subList(startIndex, endIndex)
        val homes = mutableListOf<List<HomeInfoParent>>()
        page.forEach { provider ->
            val result = newArrivalHomeSearchUsecase.execute(provider).first()
            when (result) {
                is Ok -> {
                    homes.add(result.value)
                }

                is Err -> {
                    // One failing provider fails the whole page, so earlier results are dropped
                    // and the callback is skipped.
                    return LoadResult.Error(result.error)
                }
            }
        }
        callback(homes.flatten())

        return LoadResult.Page(
            data = homes.toList(),
            prevKey = if (targetPageForLoad > 1) targetPageForLoad - 1 else null,
            nextKey = if (homes.isNotEmpty() && endIndex < providers.size) {
                targetPageForLoad + 1
            } else {
                null
            }
        )
    }
}
