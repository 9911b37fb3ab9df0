/*
 * Dagger factory for KeyModule's constant entry. get() boxes provide(), which returns the module's
 * true. create() always returns the same instance, built lazily by the JVM inside the holder
 * class.
 */
package com.calralix.myhome.rent.scenes.search_options;

import dagger.internal.Factory;

public final class SearchOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchOptionsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SearchOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
