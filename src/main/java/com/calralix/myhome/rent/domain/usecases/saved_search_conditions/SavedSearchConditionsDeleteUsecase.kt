/*
 * Binds Usecase to a String input, Unit output and SaveSearchConditionsError failures.
 */
package com.calralix.myhome.rent.domain.usecases.saved_search_conditions

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class SavedSearchConditionsDeleteUsecase : Usecase<String, Unit, SaveSearchConditionsError>
