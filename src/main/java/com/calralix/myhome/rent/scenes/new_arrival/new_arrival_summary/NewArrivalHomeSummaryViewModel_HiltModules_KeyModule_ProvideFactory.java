/*
 * Exposes KeyModule.provide() as a Dagger Factory<Boolean>. get() boxes the constant returned
 * there, and create() always returns one shared instance.
 */
package com.calralix.myhome.rent.scenes.new_arrival.new_arrival_summary;

import dagger.internal.Factory;

public final class NewArrivalHomeSummaryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NewArrivalHomeSummaryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NewArrivalHomeSummaryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder class delays creating the single instance until create() first reads INSTANCE. It
   * relies on JVM class initialization for thread safety.
   */
  private static final class InstanceHolder {
    private static final NewArrivalHomeSummaryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewArrivalHomeSummaryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
