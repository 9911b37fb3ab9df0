/*
 * Fixes the generic Usecase to take a FetchPlaceRequest and yield a single Place, or PlacesError
 * on failure.
 */
package com.calralix.myhome.rent.domain.usecases.places

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class PlaceFetchUsecase : Usecase<FetchPlaceRequest, Place, PlacesError>
