/*
 * Supplies the String bound for the feature search options JSON by delegating to
 * FeatureSearchOptionsJsonModule.INSTANCE, using one shared factory object because it has no
 * dependencies.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeatureSearchOptionsJsonModule_ProvidesFeatureSearchOptionsJsonFactory implements Factory<String> {
  @Override
  public String get() {
    return providesFeatureSearchOptionsJson();
  }

  /**
   * Always returns the same instance; the holder class is initialized on first access, so class
   * initialization builds it lazily and exactly once.
   */
  public static FeatureSearchOptionsJsonModule_ProvidesFeatureSearchOptionsJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module throws NullPointerException.
   */
  public static String providesFeatureSearchOptionsJson() {
    return Preconditions.checkNotNullFromProvides(FeatureSearchOptionsJsonModule.INSTANCE.providesFeatureSearchOptionsJson());
  }

  private static final class InstanceHolder {
    private static final FeatureSearchOptionsJsonModule_ProvidesFeatureSearchOptionsJsonFactory INSTANCE = new FeatureSearchOptionsJsonModule_ProvidesFeatureSearchOptionsJsonFactory();
  }
}
