/*
 * Fixes the generic use case contract for cost conditions: input CostSearchConditionModel, Unit on
 * success and HomeSearchConditionSaveError on failure, implemented by
 * CostSearchConditionSaveInteractor.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition.save_interactors

import com.calralix.myhome.rent.domain.models.home_search_condition.cost.CostSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase
import com.calralix.myhome.rent.domain.usecases.home_search_condition.HomeSearchConditionSaveError

abstract class CostSearchConditionSaveUsecase : Usecase<CostSearchConditionModel, Unit, HomeSearchConditionSaveError>
