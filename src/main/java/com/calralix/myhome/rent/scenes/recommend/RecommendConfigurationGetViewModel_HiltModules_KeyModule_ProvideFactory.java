/*
 * Exposes KeyModule.provide() as a Factory<Boolean>. create() returns one shared instance, and
 * get() boxes the result of the static provide(), which delegates to the module and so is always
 * true.
 */
package com.calralix.myhome.rent.scenes.recommend;

import dagger.internal.Factory;

public final class RecommendConfigurationGetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecommendConfigurationGetViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecommendConfigurationGetViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building INSTANCE until create() first reads it, and JVM class
   * initialization guarantees a single instance.
   */
  private static final class InstanceHolder {
    private static final RecommendConfigurationGetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendConfigurationGetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
