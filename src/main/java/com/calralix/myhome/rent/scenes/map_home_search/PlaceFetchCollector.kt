/*
 * Handles the outcome of a place fetch. A success is logged and published to the view model's
 * _place flow. A failure is logged with its error message. In both cases the view model's
 * autocomplete session token is cleared.
 */
package com.calralix.myhome.rent.scenes.map_home_search

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.google.android.libraries.places.api.model.Place
import com.calralix.myhome.rent.domain.usecases.places.PlacesError
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class PlaceFetchCollector(private val viewModel: MapHomeSearchViewModel): FlowCollector<Result<Place, PlacesError>> {
    override suspend fun emit(value: Result<Place, PlacesError>) {
        when(value) {
            is Ok -> {
                Timber.d("Place取得に成功")
                viewModel._place.emit(value.value)
                // The token is cleared after the emit, so it stays set until the place has been
                // handed on.
                viewModel.autoCompleteSessionToken = null
            }
            is Err -> {
                // Nothing is emitted on failure, so _place receives no value from this fetch.
                Timber.e("Place取得に失敗 : ${value.error.message}")
                viewModel.autoCompleteSessionToken = null
            }
        }
    }
}
