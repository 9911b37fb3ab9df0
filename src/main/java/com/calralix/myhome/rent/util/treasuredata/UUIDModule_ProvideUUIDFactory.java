/*
 * Supplies the UUID String for Dagger injection. get() obtains a TreasureDataUtil from its
 * provider and passes it to UUIDModule.INSTANCE.provideUUID, and a null result makes
 * checkNotNullFromProvides throw.
 */
package com.calralix.myhome.rent.util.treasuredata;

import com.calralix.myhome.rent.util.TreasureDataUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UUIDModule_ProvideUUIDFactory implements Factory<String> {
  private final Provider<TreasureDataUtil> treasureDataUtilProvider;

  public UUIDModule_ProvideUUIDFactory(Provider<TreasureDataUtil> treasureDataUtilProvider) {
    this.treasureDataUtilProvider = treasureDataUtilProvider;
  }

  @Override
  public String get() {
    // Each call asks the provider for a TreasureDataUtil first, so the UUID depends on whatever
    // that provider returns at call time.
    return provideUUID(treasureDataUtilProvider.get());
  }

  public static UUIDModule_ProvideUUIDFactory create(
      Provider<TreasureDataUtil> treasureDataUtilProvider) {
    return new UUIDModule_ProvideUUIDFactory(treasureDataUtilProvider);
  }

  public static String provideUUID(TreasureDataUtil treasureDataUtil) {
    return Preconditions.checkNotNullFromProvides(UUIDModule.INSTANCE.provideUUID(treasureDataUtil));
  }
}
