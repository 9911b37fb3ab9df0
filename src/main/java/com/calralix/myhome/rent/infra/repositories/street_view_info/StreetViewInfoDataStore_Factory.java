/*
 * Builds StreetViewInfoDataStore instances for Dagger from three stored providers: API, context
 * and IO dispatcher. get() resolves each provider and hands the values to newInstance, which calls
 * the store's constructor. create wraps providers into a factory without resolving them, and
 * newInstance can also be used directly with ready values.
 */
package com.calralix.myhome.rent.infra.repositories.street_view_info;

import android.content.Context;

import com.calralix.myhome.rent.infra.repositories.street_view_info.api.StreetViewAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class StreetViewInfoDataStore_Factory implements Factory<StreetViewInfoDataStore> {
  private final Provider<StreetViewAPI> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public StreetViewInfoDataStore_Factory(Provider<StreetViewAPI> apiProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public StreetViewInfoDataStore get() {
    // Each call resolves the three providers afresh and constructs a new store, and the argument
    // order must match the StreetViewInfoDataStore constructor.
    return newInstance(apiProvider.get(), contextProvider.get(), ioDispatcherProvider.get());
  }

  public static StreetViewInfoDataStore_Factory create(Provider<StreetViewAPI> apiProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new StreetViewInfoDataStore_Factory(apiProvider, contextProvider, ioDispatcherProvider);
  }

  public static StreetViewInfoDataStore newInstance(StreetViewAPI api, Context context,
      CoroutineDispatcher ioDispatcher) {
    return new StreetViewInfoDataStore(api, context, ioDispatcher);
  }
}
