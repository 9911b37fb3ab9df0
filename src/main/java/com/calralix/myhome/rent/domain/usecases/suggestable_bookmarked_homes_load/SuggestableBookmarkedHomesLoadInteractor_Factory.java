/*
 * Hands out SuggestableBookmarkedHomesLoadInteractor objects for Dagger. The interactor takes no
 * dependencies, so create returns one shared factory instance.
 */
package com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load;

import dagger.internal.Factory;

public final class SuggestableBookmarkedHomesLoadInteractor_Factory implements Factory<SuggestableBookmarkedHomesLoadInteractor> {
  @Override
  public SuggestableBookmarkedHomesLoadInteractor get() {
    return newInstance();
  }

  public static SuggestableBookmarkedHomesLoadInteractor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SuggestableBookmarkedHomesLoadInteractor newInstance() {
    return new SuggestableBookmarkedHomesLoadInteractor();
  }

  /**
   * INSTANCE is built the first time create touches this holder class, and JVM class
   * initialization makes that creation happen once, even across threads.
   */
  private static final class InstanceHolder {
    private static final SuggestableBookmarkedHomesLoadInteractor_Factory INSTANCE = new SuggestableBookmarkedHomesLoadInteractor_Factory();
  }
}
