/*
 * Wraps KeyModule's true flag in a Dagger Factory of Boolean. create always returns the single
 * instance held by InstanceHolder, which is created on first access. get forwards to the static
 * provide and returns true boxed to Boolean.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeDetailStreetViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeDetailStreetViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeDetailStreetViewViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeDetailStreetViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeDetailStreetViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
