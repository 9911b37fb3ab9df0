package com.calralix.myhome.rent

import com.github.michaelbull.result.Result
import com.calralix.myhome.rent.domain.usecases.home_search.HomeSearchError
import com.calralix.myhome.rent.domain.usecases.models.HomeId
import com.calralix.myhome.rent.model.HomeInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ConversionHomesLoadFlatMapper(
    private val viewModel: MainActivitySharedViewModel
) {

    /**
     * Passes the favorites' home ids to the conversion load usecase and relays all its results. It returns
     * only after that flow completes, and its exceptions reach the caller.
     */
    suspend operator fun invoke(
        flowCollector: FlowCollector<Result<List<HomeInfo>, HomeSearchError>>,
        favorites: List<HomeId>
    ) {
        val usecase = viewModel.conversionHomesLoadUsecase
        val usecaseResultFlow = usecase.execute(favorites)
        flowCollector.emitAll(usecaseResultFlow)
    }

}
