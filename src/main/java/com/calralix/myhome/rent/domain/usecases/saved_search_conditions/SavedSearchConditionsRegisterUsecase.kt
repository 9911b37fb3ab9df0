/*
 * Binds the Usecase type parameters for registering saved search conditions: a NewlyArrivalOptions
 * list in, the saved SavedSearchConditionsModel list out, and SaveSearchConditionsError on
 * failure.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.model.NewlyArrivalOptions

abstract class SavedSearchConditionsRegisterUsecase : Usecase<List<NewlyArrivalOptions>, List<SavedSearchConditionsModel>, SaveSearchConditionsError>
