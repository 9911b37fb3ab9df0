/*
 * Supplies a TreasureDataUtil for Dagger injection. get() fetches a Context from its provider and
 * passes it to UUIDModule.INSTANCE.provideTreasureDataUtil. checkNotNullFromProvides throws if the
 * module returns null.
 */
package com.calralix.myhome.rent.util.treasuredata;

import android.content.Context;

import com.calralix.myhome.rent.util.TreasureDataUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UUIDModule_ProvideTreasureDataUtilFactory implements Factory<TreasureDataUtil> {
  private final Provider<Context> contextProvider;

  public UUIDModule_ProvideTreasureDataUtilFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TreasureDataUtil get() {
    // The Context is read from the provider on each get() call, not when the factory is built.
    return provideTreasureDataUtil(contextProvider.get());
  }

  public static UUIDModule_ProvideTreasureDataUtilFactory create(
      Provider<Context> contextProvider) {
    return new UUIDModule_ProvideTreasureDataUtilFactory(contextProvider);
  }

  public static TreasureDataUtil provideTreasureDataUtil(Context context) {
    return Preconditions.checkNotNullFromProvides(UUIDModule.INSTANCE.provideTreasureDataUtil(context));
  }
}
