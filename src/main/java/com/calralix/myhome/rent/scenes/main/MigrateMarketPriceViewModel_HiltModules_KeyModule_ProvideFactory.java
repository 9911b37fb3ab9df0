/*
 * Wraps MigrateMarketPriceViewModel_HiltModules.KeyModule.provide(), which always returns true, as
 * a Dagger Factory<Boolean>; create() returns one shared instance rather than a new factory.
 */
package com.calralix.myhome.rent.scenes.main;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MigrateMarketPriceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  // Boxes the primitive returned by the static provide() so it fits Factory<Boolean>.
  @Override
  public Boolean get() {
    return provide();
  }

  public static MigrateMarketPriceViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MigrateMarketPriceViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final MigrateMarketPriceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MigrateMarketPriceViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
