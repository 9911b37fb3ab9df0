package com.calralix.myhome.rent.domain.usecases.onboarding_tutorial

import dagger.Binds
import dagger.Module

@Module
abstract class OnboardingTutorialDidDisplaySaveUsecaseModule {

    /**
     * Provides this interactor wherever the abstract save use case is injected.
     */
    @Binds
    abstract fun onboardingTutorialDidDisplaySaveInteractor(interactor: OnboardingTutorialDidDisplaySaveInteractor): OnboardingTutorialDidDisplaySaveUsecase
}
