/*
 * Declares the method Hilt calls to inject dependencies into a GatheredHomeImagesFragment
 * instance.
 */
package com.calralix.myhome.rent.scenes.group_images;

public interface GatheredHomeImagesFragment_GeneratedInjector {
  void injectGatheredHomeImagesFragment(GatheredHomeImagesFragment gatheredHomeImagesFragment);
}
