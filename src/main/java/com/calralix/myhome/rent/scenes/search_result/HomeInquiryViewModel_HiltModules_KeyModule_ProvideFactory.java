/*
 * Dagger Factory for the true flag that HomeInquiryViewModel_HiltModules.KeyModule.provide
 * returns. create hands back one lazily created shared instance, and get boxes the value on each
 * call.
 */
package com.calralix.myhome.rent.scenes.search_result;

import dagger.internal.Factory;

public final class HomeInquiryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeInquiryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeInquiryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeInquiryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeInquiryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
