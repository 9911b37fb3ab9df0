/*
 * Exposes the boolean from KeyModule.provide, which is always true, through Dagger's Factory
 * interface. Both get() and the static provide() reach the same value.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import dagger.internal.Factory;

public final class FavoriteListInquiryButtonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FavoriteListInquiryButtonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FavoriteListInquiryButtonViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is loaded on the first create() call, so the one stateless instance is built
   * lazily and shared by all later calls.
   */
  private static final class InstanceHolder {
    private static final FavoriteListInquiryButtonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FavoriteListInquiryButtonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
