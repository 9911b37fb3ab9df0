/*
 * Exposes the true flag from AreaMigrationViewModel_HiltModules.KeyModule as a Dagger Boolean
 * factory. create() returns one shared instance, which the JVM builds lazily the first time
 * InstanceHolder is touched, and get() just boxes the result of provide().
 */
package com.calralix.myhome.rent.scenes.search_options;

import dagger.internal.Factory;

public final class AreaMigrationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AreaMigrationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AreaMigrationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AreaMigrationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AreaMigrationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
