/*
 * Declares a member-injection method taking a RecommendHomeListFragment, for a Dagger component to
 * implement.
 */
package com.calralix.myhome.rent.scenes.recommend;

public interface RecommendHomeListFragment_GeneratedInjector {
  void injectRecommendHomeListFragment(RecommendHomeListFragment recommendHomeListFragment);
}
