/*
 * Exposes KeyModule.provide as a Dagger Factory of Boolean, so the constant flag can be supplied
 * where a provider is expected. get boxes the primitive that provide returns.
 */
package com.calralix.myhome.rent.scenes.group_images;

import dagger.internal.Factory;

public final class GatheredHomeImagesStreetViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same object, because the factory holds no fields.
   */
  public static GatheredHomeImagesStreetViewViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GatheredHomeImagesStreetViewViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays creating INSTANCE until create first reads it, and Java class
   * initialization makes sure it is created only once.
   */
  private static final class InstanceHolder {
    private static final GatheredHomeImagesStreetViewViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GatheredHomeImagesStreetViewViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
