/*
 * Dagger factory for KeyModule's boolean entry. get() and provide() both end in the module's
 * constant true. create() returns one shared instance from a holder class, which the JVM
 * initialises lazily and only once.
 */
package com.calralix.myhome.rent.scenes.search_options;

import dagger.internal.Factory;

public final class SearchOptionsInitialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchOptionsInitialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchOptionsInitialViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final SearchOptionsInitialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchOptionsInitialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
