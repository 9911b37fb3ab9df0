/*
 * Supplies the boolean entry of KeyModule through Dagger's Factory interface. get and provide both
 * forward to KeyModule.provide, so the value is always true.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import dagger.internal.Factory;

public final class SuggestMultipleInquiryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SuggestMultipleInquiryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SuggestMultipleInquiryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built once, when create first touches this holder, and every create call returns
   * it.
   */
  private static final class InstanceHolder {
    private static final SuggestMultipleInquiryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuggestMultipleInquiryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
