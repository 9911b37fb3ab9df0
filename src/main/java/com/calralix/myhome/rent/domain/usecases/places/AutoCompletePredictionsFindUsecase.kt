/*
 * Fixes the generic Usecase to take a FindAutocompletePredictionsRequest and yield a prediction
 * list, or PlacesError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.places

import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class AutoCompletePredictionsFindUsecase
 : Usecase<FindAutocompletePredictionsRequest, List<AutocompletePrediction>, PlacesError>
