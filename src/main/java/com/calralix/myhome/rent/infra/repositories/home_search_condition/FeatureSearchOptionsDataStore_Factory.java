/*
 * Builds FeatureSearchOptionsDataStore instances for Dagger from an application Context, a
 * FeatureOptionsDao, a String passed as jsonFileName and a coroutine dispatcher passed as
 * defaultDispatcher. get resolves the four providers in that order and forwards them to
 * newInstance, which invokes the constructor directly without a null check.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FeatureSearchOptionsDataStore_Factory implements Factory<FeatureSearchOptionsDataStore> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<FeatureOptionsDao> daoProvider;

  /**
   * Typed only as Provider<String>, so which string arrives depends entirely on the binding wired
   * to it.
   */
  private final Provider<String> jsonFileNameProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public FeatureSearchOptionsDataStore_Factory(Provider<Context> applicationContextProvider,
      Provider<FeatureOptionsDao> daoProvider, Provider<String> jsonFileNameProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.daoProvider = daoProvider;
    this.jsonFileNameProvider = jsonFileNameProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  /**
   * Each call constructs a new data store; nothing is cached here.
   */
  @Override
  public FeatureSearchOptionsDataStore get() {
    return newInstance(applicationContextProvider.get(), daoProvider.get(), jsonFileNameProvider.get(), defaultDispatcherProvider.get());
  }

  public static FeatureSearchOptionsDataStore_Factory create(
      Provider<Context> applicationContextProvider, Provider<FeatureOptionsDao> daoProvider,
      Provider<String> jsonFileNameProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new FeatureSearchOptionsDataStore_Factory(applicationContextProvider, daoProvider, jsonFileNameProvider, defaultDispatcherProvider);
  }

  /**
   * Static, so code that already holds the four values can build the data store without a factory;
   * parameter order mirrors the constructor.
   */
  public static FeatureSearchOptionsDataStore newInstance(Context applicationContext,
      FeatureOptionsDao dao, String jsonFileName, CoroutineDispatcher defaultDispatcher) {
    return new FeatureSearchOptionsDataStore(applicationContext, dao, jsonFileName, defaultDispatcher);
  }
}
