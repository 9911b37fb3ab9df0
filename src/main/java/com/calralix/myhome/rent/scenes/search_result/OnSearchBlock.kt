/*
 * Starts a search by pushing state into the view model. On first start or pull-down, the groups,
 * homes and recorded leading psids are cleared first. Then the query model and both flags are
 * emitted.
 */
package com.calralix.myhome.rent.scenes.search_result

import com.calralix.myhome.rent.domain.models.home_search.HomeSearchParamMakeQueryModel
import kotlinx.coroutines.CoroutineScope

internal class OnSearchBlock(private val isFirstStart: Boolean, private val isPullDown: Boolean, private val viewModel: SearchResultViewModel,
                             private val homeSearchParamMakeQueryModel: HomeSearchParamMakeQueryModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isFirstStart || isPullDown) {
            viewModel._homeInfoParentList.emit(emptyList())
            viewModel._homeInfoList.emit(emptyList())
            viewModel._leadingPsids.clear()
        }
        // Clearing happens before this emit, so the lists are already empty when the new query
        // goes out.
        viewModel._homeSearchParamMakeQuery.emit(homeSearchParamMakeQueryModel)
        viewModel._isFirstSearch.emit(isFirstStart)
        viewModel._isPullDownSearch.emit(isPullDown)
    }
}
