/*
 * Fixes the update use case's types: it takes a saved search conditions model and produces a model
 * or a SaveSearchConditionsError.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class SavedSearchConditionsUpdateUsecase :
    Usecase<SavedSearchConditionsModel, SavedSearchConditionsModel, SaveSearchConditionsError>
