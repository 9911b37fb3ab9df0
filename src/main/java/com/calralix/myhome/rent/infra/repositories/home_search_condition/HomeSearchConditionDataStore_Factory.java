/*
 * Builds HomeSearchConditionDataStore instances for Dagger from two providers: one for a
 * HomeSearchConditionDao and one for a CoroutineDispatcher. Each get() call asks both providers
 * for a value and passes them to newInstance, so the factory keeps no store of its own. create
 * only wraps the two providers, and newInstance lets a caller build the store directly from values
 * it already has.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class HomeSearchConditionDataStore_Factory implements Factory<HomeSearchConditionDataStore> {
  private final Provider<HomeSearchConditionDao> daoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public HomeSearchConditionDataStore_Factory(Provider<HomeSearchConditionDao> daoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.daoProvider = daoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public HomeSearchConditionDataStore get() {
    return newInstance(daoProvider.get(), ioDispatcherProvider.get());
  }

  public static HomeSearchConditionDataStore_Factory create(
      Provider<HomeSearchConditionDao> daoProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new HomeSearchConditionDataStore_Factory(daoProvider, ioDispatcherProvider);
  }

  public static HomeSearchConditionDataStore newInstance(HomeSearchConditionDao dao,
      CoroutineDispatcher ioDispatcher) {
    return new HomeSearchConditionDataStore(dao, ioDispatcher);
  }
}
