/*
 * Dagger factory that builds a HomeDetailInfoDataStore from three injected providers: the detail
 * API, an Android Context and an IO coroutine dispatcher. Each get call pulls a value from every
 * provider and constructs a new store, so any scoping has to come from whatever wraps this
 * factory.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail;

import android.content.Context;

import com.calralix.myhome.rent.infra.repositories.home_detail.api.HomeDetailInfoAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeDetailInfoDataStore_Factory implements Factory<HomeDetailInfoDataStore> {
  private final Provider<HomeDetailInfoAPI> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeDetailInfoDataStore_Factory(Provider<HomeDetailInfoAPI> apiProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Providers are read in constructor order: api, context, then dispatcher.
  @Override
  public HomeDetailInfoDataStore get() {
    return newInstance(apiProvider.get(), contextProvider.get(), ioDispatcherProvider.get());
  }

  // Static entry point for generated components; it only stores the providers and resolves nothing
  // until get.
  public static HomeDetailInfoDataStore_Factory create(Provider<HomeDetailInfoAPI> apiProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeDetailInfoDataStore_Factory(apiProvider, contextProvider, ioDispatcherProvider);
  }

  // Builds a store from values that are already resolved; get also goes through here, so
  // construction happens in one place.
  public static HomeDetailInfoDataStore newInstance(HomeDetailInfoAPI api, Context context,
      CoroutineDispatcher ioDispatcher) {
    return new HomeDetailInfoDataStore(api, context, ioDispatcher);
  }
}
