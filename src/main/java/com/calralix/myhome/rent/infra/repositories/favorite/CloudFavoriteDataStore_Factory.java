/*
 * Creates CloudFavoriteDataStore instances for dependency injection from a Context, a
 * UserapiClient, a TotalUsersRegisteringFavoriteAPI and an I/O coroutine dispatcher. The
 * constructor stores the providers, and they are asked for values only when get() runs, which
 * passes them on through newInstance. Every get() therefore builds a fresh data store. create() is
 * the static entry for wiring in the providers, and newInstance builds the store from values a
 * caller already holds.
 */
package com.calralix.myhome.rent.infra.repositories.favorite;

import android.content.Context;

import com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk.UserapiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class CloudFavoriteDataStore_Factory implements Factory<CloudFavoriteDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<UserapiClient> clientProvider;

  private final Provider<TotalUsersRegisteringFavoriteAPI> totalUsersRegisteringFavoriteAPIProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public CloudFavoriteDataStore_Factory(Provider<Context> contextProvider,
      Provider<UserapiClient> clientProvider,
      Provider<TotalUsersRegisteringFavoriteAPI> totalUsersRegisteringFavoriteAPIProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.totalUsersRegisteringFavoriteAPIProvider = totalUsersRegisteringFavoriteAPIProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public CloudFavoriteDataStore get() {
    // Values are fetched in constructor order, so a provider that throws stops the build before
    // any CloudFavoriteDataStore is created.
    return newInstance(contextProvider.get(), clientProvider.get(), totalUsersRegisteringFavoriteAPIProvider.get(), ioDispatcherProvider.get());
  }

  public static CloudFavoriteDataStore_Factory create(Provider<Context> contextProvider,
      Provider<UserapiClient> clientProvider,
      Provider<TotalUsersRegisteringFavoriteAPI> totalUsersRegisteringFavoriteAPIProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new CloudFavoriteDataStore_Factory(contextProvider, clientProvider, totalUsersRegisteringFavoriteAPIProvider, ioDispatcherProvider);
  }

  public static CloudFavoriteDataStore newInstance(Context context, UserapiClient client,
      TotalUsersRegisteringFavoriteAPI totalUsersRegisteringFavoriteAPI,
      CoroutineDispatcher ioDispatcher) {
    return new CloudFavoriteDataStore(context, client, totalUsersRegisteringFavoriteAPI, ioDispatcher);
  }
}
