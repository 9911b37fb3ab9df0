/*
 * Dagger factory that builds a RecommendedHomeDataStore from three injected providers: the
 * recommendation API, an Android Context and an IO coroutine dispatcher. Each get call pulls a
 * value from every provider and constructs a new store, so any scoping has to come from whatever
 * wraps this factory.
 */
package com.calralix.myhome.rent.infra.repositories.home_detail;

import android.content.Context;

import com.calralix.myhome.rent.infra.repositories.home_detail.api.RecommendedHomeAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RecommendedHomeDataStore_Factory implements Factory<RecommendedHomeDataStore> {
  private final Provider<RecommendedHomeAPI> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public RecommendedHomeDataStore_Factory(Provider<RecommendedHomeAPI> apiProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  // Providers are read in constructor order: api, context, then dispatcher.
  @Override
  public RecommendedHomeDataStore get() {
    return newInstance(apiProvider.get(), contextProvider.get(), ioDispatcherProvider.get());
  }

  // Static entry point for generated components; it only stores the providers and resolves nothing
  // until get.
  public static RecommendedHomeDataStore_Factory create(Provider<RecommendedHomeAPI> apiProvider,
      Provider<Context> contextProvider, Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RecommendedHomeDataStore_Factory(apiProvider, contextProvider, ioDispatcherProvider);
  }

  // Builds a store from values that are already resolved; get also goes through here, so
  // construction happens in one place.
  public static RecommendedHomeDataStore newInstance(RecommendedHomeAPI api, Context context,
      CoroutineDispatcher ioDispatcher) {
    return new RecommendedHomeDataStore(api, context, ioDispatcher);
  }
}
