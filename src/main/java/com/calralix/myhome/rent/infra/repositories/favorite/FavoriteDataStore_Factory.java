/*
 * Builds FavoriteDataStore instances from a FavoriteDao provider and an I/O dispatcher provider.
 * Both providers are read only when get() runs, and their values go to newInstance, so each get()
 * constructs a new store. newInstance can also be called directly with a DAO and a dispatcher
 * already in hand.
 */
package com.calralix.myhome.rent.infra.repositories.favorite;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FavoriteDataStore_Factory implements Factory<FavoriteDataStore> {
  private final Provider<FavoriteDao> daoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public FavoriteDataStore_Factory(Provider<FavoriteDao> daoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.daoProvider = daoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public FavoriteDataStore get() {
    return newInstance(daoProvider.get(), ioDispatcherProvider.get());
  }

  public static FavoriteDataStore_Factory create(Provider<FavoriteDao> daoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new FavoriteDataStore_Factory(daoProvider, ioDispatcherProvider);
  }

  public static FavoriteDataStore newInstance(FavoriteDao dao, CoroutineDispatcher ioDispatcher) {
    return new FavoriteDataStore(dao, ioDispatcher);
  }
}
