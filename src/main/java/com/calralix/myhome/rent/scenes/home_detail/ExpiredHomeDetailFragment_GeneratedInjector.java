/*
 * Declares the method the dependency graph calls to inject a fragment's fields.
 */
package com.calralix.myhome.rent.scenes.home_detail;

public interface ExpiredHomeDetailFragment_GeneratedInjector {
  void injectExpiredHomeDetailFragment(ExpiredHomeDetailFragment expiredHomeDetailFragment);
}
