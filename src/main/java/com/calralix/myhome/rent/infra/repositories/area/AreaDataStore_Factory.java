/*
 * Builds AreaDataStore instances for dependency injection from four providers: the application
 * Context, the AreaDao and two coroutine dispatchers. The constructor only stores the providers.
 * get() asks each one for a value at call time and forwards the values to newInstance, so every
 * get() constructs a new AreaDataStore. Whether the arguments themselves are shared between stores
 * depends on how their providers are scoped.
 */
package com.calralix.myhome.rent.infra.repositories.area;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AreaDataStore_Factory implements Factory<AreaDataStore> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<AreaDao> daoProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CoroutineDispatcher> defaultDispatcherProvider;

  public AreaDataStore_Factory(Provider<Context> applicationContextProvider,
      Provider<AreaDao> daoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.daoProvider = daoProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.defaultDispatcherProvider = defaultDispatcherProvider;
  }

  @Override
  public AreaDataStore get() {
    // Both dispatchers have the same type, so only argument order keeps them apart: the I/O
    // provider fills the third constructor argument and the default provider the fourth, and
    // swapping them would still compile.
    return newInstance(applicationContextProvider.get(), daoProvider.get(), ioDispatcherProvider.get(), defaultDispatcherProvider.get());
  }

  public static AreaDataStore_Factory create(Provider<Context> applicationContextProvider,
      Provider<AreaDao> daoProvider, Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CoroutineDispatcher> defaultDispatcherProvider) {
    return new AreaDataStore_Factory(applicationContextProvider, daoProvider, ioDispatcherProvider, defaultDispatcherProvider);
  }

  public static AreaDataStore newInstance(Context applicationContext, AreaDao dao,
      CoroutineDispatcher ioDispatcher, CoroutineDispatcher defaultDispatcher) {
    return new AreaDataStore(applicationContext, dao, ioDispatcher, defaultDispatcher);
  }
}
