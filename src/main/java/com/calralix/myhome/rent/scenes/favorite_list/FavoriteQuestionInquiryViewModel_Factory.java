/*
 * Creates FavoriteQuestionInquiryViewModel with its no-argument constructor. The factory holds no
 * state, so create() hands back one shared instance.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import dagger.internal.Factory;

public final class FavoriteQuestionInquiryViewModel_Factory implements Factory<FavoriteQuestionInquiryViewModel> {
  @Override
  public FavoriteQuestionInquiryViewModel get() {
    return newInstance();
  }

  public static FavoriteQuestionInquiryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FavoriteQuestionInquiryViewModel newInstance() {
    return new FavoriteQuestionInquiryViewModel();
  }

  /**
   * Holder idiom: the instance is built when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final FavoriteQuestionInquiryViewModel_Factory INSTANCE = new FavoriteQuestionInquiryViewModel_Factory();
  }
}
