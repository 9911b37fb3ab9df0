/*
 * Hilt module that binds OnboardingTutorialDisplayJudgeInteractor as the implementation handed out
 * wherever the abstract display-judge use case is requested.
 */
package com.calralix.myhome.rent.domain.usecases.onboarding_tutorial

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class OnboardingTutorialDisplayJudgeUsecaseModule {

    @Binds
    abstract fun onboardingTutorialDisplayJudgeInteractor(interactor: OnboardingTutorialDisplayJudgeInteractor): OnboardingTutorialDisplayJudgeUsecase
}
