/*
 * Supplies the true flag from KeyModule.provide as a Dagger Factory of Boolean. create hands out
 * one shared instance from InstanceHolder, which the JVM initializes the first time the holder
 * class is accessed. get goes through the static provide and returns the same value every time,
 * boxed to Boolean.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeDetailNativeRecommendViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeDetailNativeRecommendViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeDetailNativeRecommendViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeDetailNativeRecommendViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeDetailNativeRecommendViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
