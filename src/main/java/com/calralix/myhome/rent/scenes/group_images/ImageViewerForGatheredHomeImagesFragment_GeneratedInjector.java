/*
 * Declares the method Hilt calls to inject dependencies into an
 * ImageViewerForGatheredHomeImagesFragment instance.
 */
package com.calralix.myhome.rent.scenes.group_images;

public interface ImageViewerForGatheredHomeImagesFragment_GeneratedInjector {
  void injectImageViewerForGatheredHomeImagesFragment(
      ImageViewerForGatheredHomeImagesFragment imageViewerForGatheredHomeImagesFragment);
}
