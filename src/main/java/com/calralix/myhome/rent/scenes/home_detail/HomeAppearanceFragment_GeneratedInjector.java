/*
 * Declares the method the dependency graph calls to inject a fragment's fields.
 */
package com.calralix.myhome.rent.scenes.home_detail;

public interface HomeAppearanceFragment_GeneratedInjector {
  void injectHomeAppearanceFragment(HomeAppearanceFragment homeAppearanceFragment);
}
