/*
 * Declares the method through which dependencies are injected into a
 * TabletSelectQuestionTargetFragment.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

public interface TabletSelectQuestionTargetFragment_GeneratedInjector {
  void injectTabletSelectQuestionTargetFragment(
      TabletSelectQuestionTargetFragment tabletSelectQuestionTargetFragment);
}
