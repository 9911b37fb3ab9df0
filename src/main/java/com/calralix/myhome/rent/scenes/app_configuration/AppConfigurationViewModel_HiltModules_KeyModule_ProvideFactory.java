/*
 * Supplies the Boolean for AppConfigurationViewModel's key-map entry by delegating every get() to
 * KeyModule.provide(). create() always returns one shared instance. That instance sits in a nested
 * holder class, so it is built on first use, and the JVM's class initialization guarantees there
 * is only one.
 */
package com.calralix.myhome.rent.scenes.app_configuration;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppConfigurationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppConfigurationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppConfigurationViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AppConfigurationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppConfigurationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
