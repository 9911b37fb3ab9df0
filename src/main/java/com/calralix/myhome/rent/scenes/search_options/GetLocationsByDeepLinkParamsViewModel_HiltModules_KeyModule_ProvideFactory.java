/*
 * Wraps the KeyModule marker for GetLocationsByDeepLinkParamsViewModel in a Dagger Boolean
 * factory. create() hands out the single instance held by InstanceHolder, which is built lazily,
 * and get() boxes whatever provide() returns.
 */
package com.calralix.myhome.rent.scenes.search_options;

import dagger.internal.Factory;

public final class GetLocationsByDeepLinkParamsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GetLocationsByDeepLinkParamsViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GetLocationsByDeepLinkParamsViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final GetLocationsByDeepLinkParamsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GetLocationsByDeepLinkParamsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
