/*
 * Binds the generic use case to loading: Unit input, a hidden-home list result,
 * HiddenHomeLoadError failure.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class HiddenHomeLoadUsecase : Usecase<Unit, List<HiddenHomeModel>, HiddenHomeLoadError>
