/*
 * Exposes KeyModule's constant true as a Factory. create returns one shared instance held in a
 * nested holder class, which the JVM initialises once, on first access.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import dagger.internal.Factory;

public final class ExpiredHomeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExpiredHomeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExpiredHomeDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ExpiredHomeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExpiredHomeDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
