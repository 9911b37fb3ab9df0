/*
 * Abstract contract that the layout save interactor extends, binding LayoutSearchConditionModel
 * and HomeSearchConditionSaveError to Usecase.
 */
package com.calralix.myhome.rent.domain.usecases.home_search_condition

import com.calralix.myhome.rent.domain.models.home_search_condition.layout.LayoutSearchConditionModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class LayoutSearchConditionSaveUsecase :
    Usecase<LayoutSearchConditionModel, Unit, HomeSearchConditionSaveError>
