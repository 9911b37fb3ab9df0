/*
 * Declares a single method that injects dependencies into a HomeDetailWebViewFragment.
 */
package com.calralix.myhome.rent.scenes.home_detail;

public interface HomeDetailWebViewFragment_GeneratedInjector {
  void injectHomeDetailWebViewFragment(HomeDetailWebViewFragment homeDetailWebViewFragment);
}
