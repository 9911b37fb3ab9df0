/*
 * Hands each place fetch request to the view model's fetch use case and relays its Result values
 * downstream, leaving their handling to the collector.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Result
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.calralix.myhome.rent.domain.usecases.places.PlacesError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// flatMapLatest body: forwards the fetched place for each request
class PlaceFetchFlatMapTransform(private val viewModel: MapHomeSearchViewModel) {
    suspend fun invoke(collector: FlowCollector<Result<Place, PlacesError>>, data: FetchPlaceRequest) {
        // Each Result is forwarded unchanged, including Err.
        collector.emitAll(viewModel.placeFetchUsecase.execute(data))
    }
}
