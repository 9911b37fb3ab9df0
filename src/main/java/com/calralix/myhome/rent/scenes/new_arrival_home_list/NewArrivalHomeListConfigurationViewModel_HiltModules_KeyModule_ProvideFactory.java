/*
 * Wraps the configuration KeyModule's constant in a reusable Factory<Boolean>. create() always
 * returns the same lazily built instance, and get() delegates through the static provide().
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list;

import dagger.internal.Factory;

public final class NewArrivalHomeListConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewArrivalHomeListConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewArrivalHomeListConfigurationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is initialized on first access, so the factory object is not built until create()
   * first runs.
   */
  private static final class InstanceHolder {
    private static final NewArrivalHomeListConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewArrivalHomeListConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
