/*
 * Hands Dagger the boolean from HomeDetailWebViewViewModel_HiltModules.KeyModule.provide() through
 * one shared factory instance, and get() boxes the value that the static provide() returns.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeDetailWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeDetailWebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeDetailWebViewViewModel_HiltModules.KeyModule.provide();
  }

  // Holder idiom: INSTANCE is built only when create() first touches this class, and JVM class
  // initialization makes that a one-time, thread-safe step.
  private static final class InstanceHolder {
    private static final HomeDetailWebViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeDetailWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
