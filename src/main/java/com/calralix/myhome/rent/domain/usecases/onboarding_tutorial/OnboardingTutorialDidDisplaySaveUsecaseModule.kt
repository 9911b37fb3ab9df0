/*
 * Hilt module in the singleton component that supplies OnboardingTutorialDidDisplaySaveInteractor
 * wherever the abstract save use case is injected.
 */
package com.calralix.myhome.rent.domain.usecases.onboarding_tutorial

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class OnboardingTutorialDidDisplaySaveUsecaseModule {

    @Binds
    abstract fun onboardingTutorialDidDisplaySaveInteractor(interactor: OnboardingTutorialDidDisplaySaveInteractor): OnboardingTutorialDidDisplaySaveUsecase
}
