/*
 * Wraps KeyModule.provide in a Dagger Factory of Boolean so the constant flag can be injected
 * through a provider. get boxes the returned primitive.
 */
package com.calralix.myhome.rent.scenes.group_images;

import dagger.internal.Factory;

public final class ImageViewerForGatheredHomeImagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Returns the same shared object on every call, because the factory keeps no per-instance state.
   */
  public static ImageViewerForGatheredHomeImagesViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ImageViewerForGatheredHomeImagesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE lazily on the first create call, and Java class
   * initialization runs that creation exactly once.
   */
  private static final class InstanceHolder {
    private static final ImageViewerForGatheredHomeImagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ImageViewerForGatheredHomeImagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
