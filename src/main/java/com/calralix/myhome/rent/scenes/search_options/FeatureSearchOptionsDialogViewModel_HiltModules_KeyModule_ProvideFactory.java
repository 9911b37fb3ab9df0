/*
 * Serves the KeyModule flag for FeatureSearchOptionsDialogViewModel as a Dagger Boolean factory.
 * create() always returns the same instance, which InstanceHolder builds on first access, and
 * get() boxes the boolean that provide() forwards.
 */
package com.calralix.myhome.rent.scenes.search_options;

import dagger.internal.Factory;

public final class FeatureSearchOptionsDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FeatureSearchOptionsDialogViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FeatureSearchOptionsDialogViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final FeatureSearchOptionsDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FeatureSearchOptionsDialogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
