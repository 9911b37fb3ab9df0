/*
 * Fixes the Usecase type parameters for reading saved search conditions: a sort option in, a list
 * of SavedSearchConditionsModel out, and SaveSearchConditionsError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsModel
import com.calralix.myhome.rent.domain.models.saved_search_conditions.SavedSearchConditionsSortOption
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class SavedSearchConditionsGetUsecase : Usecase<SavedSearchConditionsSortOption, List<SavedSearchConditionsModel>, SaveSearchConditionsError>
