/*
 * Supplies a FavoriteLocalCacheRepository from the FavoriteLocalCacheDataStoreModule singleton,
 * turning a null result into an exception.
 */
package com.calralix.myhome.rent.infra.repositories.favorite;

import com.calralix.myhome.rent.domain.usecases.favorite.repository_interfaces.FavoriteLocalCacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FavoriteLocalCacheDataStoreModule_ProvideFavoriteLocalCacheDataStoreFactory implements Factory<FavoriteLocalCacheRepository> {
  @Override
  public FavoriteLocalCacheRepository get() {
    return provideFavoriteLocalCacheDataStore();
  }

  public static FavoriteLocalCacheDataStoreModule_ProvideFavoriteLocalCacheDataStoreFactory create(
      ) {
    // The factory has no dependencies to hold, so one instance serves every caller. The holder
    // class creates that instance the first time create() touches it.
    return InstanceHolder.INSTANCE;
  }

  /**
   * Each call asks the module again, so whether the same repository comes back each time is up to
   * the module.
   */
  public static FavoriteLocalCacheRepository provideFavoriteLocalCacheDataStore() {
    return Preconditions.checkNotNullFromProvides(FavoriteLocalCacheDataStoreModule.INSTANCE.provideFavoriteLocalCacheDataStore());
  }

  private static final class InstanceHolder {
    private static final FavoriteLocalCacheDataStoreModule_ProvideFavoriteLocalCacheDataStoreFactory INSTANCE = new FavoriteLocalCacheDataStoreModule_ProvideFavoriteLocalCacheDataStoreFactory();
  }
}
