/*
 * Creates HomeDataStore objects for Dagger from four dependencies: the search API, the group API,
 * a Context and a coroutine dispatcher passed as ioDispatcher. Each get resolves all four
 * providers in that fixed order and forwards them to newInstance, which calls the HomeDataStore
 * constructor. No null check is applied, since the object comes straight from a constructor.
 */
package com.calralix.myhome.rent.infra.repositories.home_search;

import android.content.Context;

import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeGroupAPI;
import com.calralix.myhome.rent.infra.repositories.home_search.api.HomeSearchAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeDataStore_Factory implements Factory<HomeDataStore> {
  private final Provider<HomeSearchAPI> homeSearchAPIProvider;

  private final Provider<HomeGroupAPI> homeGroupAPIProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeDataStore_Factory(Provider<HomeSearchAPI> homeSearchAPIProvider,
      Provider<HomeGroupAPI> homeGroupAPIProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.homeSearchAPIProvider = homeSearchAPIProvider;
    this.homeGroupAPIProvider = homeGroupAPIProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Each call builds a new HomeDataStore from whatever the four providers return at that moment.
   */
  @Override
  public HomeDataStore get() {
    return newInstance(homeSearchAPIProvider.get(), homeGroupAPIProvider.get(), contextProvider.get(), ioDispatcherProvider.get());
  }

  public static HomeDataStore_Factory create(Provider<HomeSearchAPI> homeSearchAPIProvider,
      Provider<HomeGroupAPI> homeGroupAPIProvider, Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeDataStore_Factory(homeSearchAPIProvider, homeGroupAPIProvider, contextProvider, ioDispatcherProvider);
  }

  /**
   * Argument order must match the HomeDataStore constructor: search API, group API, Context,
   * dispatcher.
   */
  public static HomeDataStore newInstance(HomeSearchAPI homeSearchAPI,
      HomeGroupAPI homeGroupAPI, Context context, CoroutineDispatcher ioDispatcher) {
    return new HomeDataStore(homeSearchAPI, homeGroupAPI, context, ioDispatcher);
  }
}
