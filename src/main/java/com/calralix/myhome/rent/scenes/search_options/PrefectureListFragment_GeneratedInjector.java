/*
 * Declares the method an injection component implements to fill a PrefectureListFragment.
 */
package com.calralix.myhome.rent.scenes.search_options;

public interface PrefectureListFragment_GeneratedInjector {
  void injectPrefectureListFragment(PrefectureListFragment prefectureListFragment);
}
