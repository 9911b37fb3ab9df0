/*
 * Builds OnboardingTutorialViewModel instances through Dagger's Factory interface. The factory
 * holds one provider for the display-judge interactor and one for the did-display-save interactor.
 * Each get() pulls a value from both and passes them to newInstance, which calls the view model
 * constructor. create() wraps the two providers in a new factory, and newInstance() serves callers
 * that already hold both interactors.
 */
package com.calralix.myhome.rent.scenes.onboarding_tutorial;

import com.calralix.myhome.rent.domain.usecases.onboarding_tutorial.OnboardingTutorialDidDisplaySaveInteractor;
import com.calralix.myhome.rent.domain.usecases.onboarding_tutorial.OnboardingTutorialDisplayJudgeInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingTutorialViewModel_Factory implements Factory<OnboardingTutorialViewModel> {
  /**
   * Supplies the interactor passed first to the view model constructor; it is resolved on every
   * get() call rather than once at construction.
   */
  private final Provider<OnboardingTutorialDisplayJudgeInteractor> onboardingTutorialDisplayJudgeInteractorProvider;

  /**
   * Supplies the interactor passed second to the constructor.
   */
  private final Provider<OnboardingTutorialDidDisplaySaveInteractor> onboardingTutorialDidDisplaySaveInteractorProvider;

  public OnboardingTutorialViewModel_Factory(
      Provider<OnboardingTutorialDisplayJudgeInteractor> onboardingTutorialDisplayJudgeInteractorProvider,
      Provider<OnboardingTutorialDidDisplaySaveInteractor> onboardingTutorialDidDisplaySaveInteractorProvider) {
    this.onboardingTutorialDisplayJudgeInteractorProvider = onboardingTutorialDisplayJudgeInteractorProvider;
    this.onboardingTutorialDidDisplaySaveInteractorProvider = onboardingTutorialDidDisplaySaveInteractorProvider;
  }

  @Override
  public OnboardingTutorialViewModel get() {
    // The judge interactor is fetched before the save interactor, so the arguments line up with
    // the constructor's parameter order.
    return newInstance(onboardingTutorialDisplayJudgeInteractorProvider.get(), onboardingTutorialDidDisplaySaveInteractorProvider.get());
  }

  public static OnboardingTutorialViewModel_Factory create(
      Provider<OnboardingTutorialDisplayJudgeInteractor> onboardingTutorialDisplayJudgeInteractorProvider,
      Provider<OnboardingTutorialDidDisplaySaveInteractor> onboardingTutorialDidDisplaySaveInteractorProvider) {
    return new OnboardingTutorialViewModel_Factory(onboardingTutorialDisplayJudgeInteractorProvider, onboardingTutorialDidDisplaySaveInteractorProvider);
  }

  /**
   * Skips the providers entirely and passes the two interactors straight to the constructor, in
   * the same order that get() uses.
   */
  public static OnboardingTutorialViewModel newInstance(
      OnboardingTutorialDisplayJudgeInteractor onboardingTutorialDisplayJudgeInteractor,
      OnboardingTutorialDidDisplaySaveInteractor onboardingTutorialDidDisplaySaveInteractor) {
    return new OnboardingTutorialViewModel(onboardingTutorialDisplayJudgeInteractor, onboardingTutorialDidDisplaySaveInteractor);
  }
}
