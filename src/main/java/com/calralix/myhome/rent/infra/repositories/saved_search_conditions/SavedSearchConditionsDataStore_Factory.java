/*
 * Builds SavedSearchConditionsDataStore instances for Dagger. The constructor only stores four
 * providers. Each get() call then pulls a value from every provider and passes them to
 * newInstance, which calls the store's constructor, in this order: API, context, device ID, IO
 * dispatcher. create is the static entry point that wraps providers in a factory without resolving
 * any of them.
 */
package com.calralix.myhome.rent.infra.repositories.saved_search_conditions;

import android.content.Context;

import com.calralix.myhome.rent.infra.repositories.saved_search_conditions.api.SavedSearchConditionsAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SavedSearchConditionsDataStore_Factory implements Factory<SavedSearchConditionsDataStore> {
  private final Provider<SavedSearchConditionsAPI> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public SavedSearchConditionsDataStore_Factory(Provider<SavedSearchConditionsAPI> apiProvider,
      Provider<Context> contextProvider, Provider<String> deviceIdProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public SavedSearchConditionsDataStore get() {
    // Every call resolves all four providers again and builds a new store, so this factory itself
    // does no caching.
    return newInstance(apiProvider.get(), contextProvider.get(), deviceIdProvider.get(), ioDispatcherProvider.get());
  }

  public static SavedSearchConditionsDataStore_Factory create(
      Provider<SavedSearchConditionsAPI> apiProvider, Provider<Context> contextProvider,
      Provider<String> deviceIdProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new SavedSearchConditionsDataStore_Factory(apiProvider, contextProvider, deviceIdProvider, ioDispatcherProvider);
  }

  /**
   * Lets code that already holds resolved dependencies build the store directly, with no providers
   * involved.
   */
  public static SavedSearchConditionsDataStore newInstance(SavedSearchConditionsAPI api,
      Context context, String deviceId, CoroutineDispatcher ioDispatcher) {
    return new SavedSearchConditionsDataStore(api, context, deviceId, ioDispatcher);
  }
}
