/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() returns one shared instance, and
 * get() boxes the result of the static provide(), which delegates to the module and so is always
 * true.
 */
package com.calralix.myhome.rent.scenes.onboarding_tutorial;

import dagger.internal.Factory;

public final class OnboardingTutorialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OnboardingTutorialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OnboardingTutorialViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized only on the first create() call, and the JVM's class initialization makes that
   * happen once.
   */
  private static final class InstanceHolder {
    private static final OnboardingTutorialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OnboardingTutorialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
