/*
 * Judge use case: takes no input, returns a Boolean saying whether to show, and fails with
 * Throwable.
 */
package com.calralix.myhome.rent.domain.usecases.onboarding_tutorial

import com.calralix.myhome.rent.domain.usecases.Usecase

abstract class OnboardingTutorialDisplayJudgeUsecase :
    Usecase<Unit, Boolean, Throwable>
