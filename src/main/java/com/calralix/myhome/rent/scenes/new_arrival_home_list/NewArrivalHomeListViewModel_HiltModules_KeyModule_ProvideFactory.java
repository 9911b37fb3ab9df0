/*
 * Turns the list KeyModule's constant into a Factory<Boolean>. create() returns one shared
 * instance, and each get() boxes the boolean from provide().
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list;

import dagger.internal.Factory;

public final class NewArrivalHomeListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewArrivalHomeListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewArrivalHomeListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the shared factory is built when this class first initializes, which happens on
   * the first create() call.
   */
  private static final class InstanceHolder {
    private static final NewArrivalHomeListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewArrivalHomeListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
