/*
 * Handles the outcome of an autocomplete prediction search. On success it logs and publishes the
 * prediction list to the view model's _placesPredictions flow. On failure it only logs.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.calralix.myhome.rent.domain.usecases.places.PlacesError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class PlacesPredictionCollector(private val viewModel: MapHomeSearchViewModel): FlowCollector<Result<List<AutocompletePrediction>, PlacesError>> {
    override suspend fun emit(value: Result<List<AutocompletePrediction>, PlacesError>) {
        when(value) {
            is Ok -> {
                Timber.d("Place予測検索に成功")
                // An empty prediction list is still an Ok and is emitted as it is.
                viewModel._placesPredictions.emit(value.value)
            }
            is Err -> {
                // Unlike the place fetch path, this branch leaves the autocomplete session token
                // untouched and emits no value.
                Timber.e("Place予測検索に失敗 : ${value.error.message}")
            }
        }
    }
}
