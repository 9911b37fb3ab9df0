/*
 * Use case taking a home ID, yielding Unit or HiddenHomeDeleteError.
 */
package com.calralix.myhome.rent.domain.usecases.hidden_homes

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class HiddenHomeDeleteUsecase : Usecase<String, Unit, HiddenHomeDeleteError>
