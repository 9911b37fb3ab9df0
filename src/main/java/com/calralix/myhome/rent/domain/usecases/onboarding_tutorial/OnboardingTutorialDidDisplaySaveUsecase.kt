/*
 * Save use case: takes the shown flag, returns Unit, and fails with Throwable.
 */
package com.calralix.myhome.rent.domain.usecases.onboarding_tutorial

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class OnboardingTutorialDidDisplaySaveUsecase :
    Usecase<Boolean, Unit, Throwable>
