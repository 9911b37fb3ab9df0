/*
 * Sends each autocomplete request to the view model's prediction use case and passes every Result
 * it yields on to the downstream collector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.calralix.myhome.rent.domain.usecases.places.PlacesError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// flatMapLatest body: forwards the autocomplete predictions for each request
class AutoCompleteFlatMapTransform(private val viewModel: MapHomeSearchViewModel) {
    /**
     * emitAll collects the use case's flow to completion, so this call suspends until that flow
     * ends or the coroutine is cancelled.
     */
    suspend fun invoke(collector: FlowCollector<Result<List<AutocompletePrediction>, PlacesError>>, data: FindAutocompletePredictionsRequest) {
        collector.emitAll(viewModel.autoCompletePredictionsFindUsecase.execute(data))
    }
}
