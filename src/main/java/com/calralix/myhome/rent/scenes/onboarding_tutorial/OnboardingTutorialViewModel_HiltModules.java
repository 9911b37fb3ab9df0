/*
 * Registers OnboardingTutorialViewModel under its class key in two Dagger map multibindings.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to a
 * flag.
 */
package com.calralix.myhome.rent.scenes.onboarding_tutorial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OnboardingTutorialViewModel_HiltModules {
  private OnboardingTutorialViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnboardingTutorialViewModel.class)
    public abstract ViewModel binds(OnboardingTutorialViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardingTutorialViewModel.class)
    public static boolean provide() {
      // Constant true; only the presence of the class key in the map matters.
      return true;
    }
  }
}
