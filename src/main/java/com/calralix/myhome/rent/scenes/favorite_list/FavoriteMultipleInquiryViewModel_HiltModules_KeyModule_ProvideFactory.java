/*
 * Presents KeyModule.provide, which always returns true, as a Dagger Factory of Boolean. get() and
 * the static provide() give the same value.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import dagger.internal.Factory;

public final class FavoriteMultipleInquiryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoriteMultipleInquiryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteMultipleInquiryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Loaded only on the first create() call, so the single stateless factory is built lazily and
   * then reused.
   */
  private static final class InstanceHolder {
    private static final FavoriteMultipleInquiryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteMultipleInquiryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
