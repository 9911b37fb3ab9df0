/*
 * Binds the generic use case to saving: one HiddenHomeModel in, Unit on success,
 * HiddenHomeSaveError on failure.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

import com.calralix.myhome.rent.domain.models.hidden_homes.HiddenHomeModel
import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class HiddenHomeSaveUsecase : Usecase<HiddenHomeModel, Unit, HiddenHomeSaveError>
