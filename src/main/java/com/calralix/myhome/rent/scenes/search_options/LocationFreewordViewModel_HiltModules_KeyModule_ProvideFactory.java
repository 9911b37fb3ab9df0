/*
 * Exposes the KeyModule flag for LocationFreewordViewModel through a Dagger Boolean factory.
 * create() returns the one lazily built instance from InstanceHolder, and get() boxes the result
 * of provide().
 */
package com.calralix.myhome.rent.scenes.search_options;

import dagger.internal.Factory;

public final class LocationFreewordViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LocationFreewordViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LocationFreewordViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final LocationFreewordViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LocationFreewordViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
