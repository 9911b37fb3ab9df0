/*
 * Dagger factory for KeyModule's boolean entry. get() and the static provide() both return the
 * module's constant true. create() hands out one shared instance, kept in a holder class that the
 * JVM initialises on first use.
 */
package com.calralix.myhome.rent.scenes.search_options;

import dagger.internal.Factory;

public final class PrefectureListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PrefectureListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PrefectureListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final PrefectureListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrefectureListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
