/*
 * Declares a single method that injects dependencies into a HomeDetailNativeRecommendFragment
 * instance.
 */
package com.calralix.myhome.rent.scenes.home_detail;

public interface HomeDetailNativeRecommendFragment_GeneratedInjector {
  void injectHomeDetailNativeRecommendFragment(
      HomeDetailNativeRecommendFragment homeDetailNativeRecommendFragment);
}
