/*
 * Dagger factory that builds an AccountDataStore from three providers: the application Context, a
 * Cognito caching credentials provider and an I/O coroutine dispatcher. get() pulls a value from
 * each provider on every call and passes them to newInstance. Whether any dependency is shared
 * therefore depends on the providers' scoping, not on this class. create() wraps providers, and
 * newInstance() takes ready values.
 */
package com.calralix.myhome.rent.infra.repositories.account;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AccountDataStore_Factory implements Factory<AccountDataStore> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<CognitoCachingCredentialsProvider> credentialsProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  public AccountDataStore_Factory(Provider<Context> applicationContextProvider,
      Provider<CognitoCachingCredentialsProvider> credentialsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.credentialsProvider = credentialsProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public AccountDataStore get() {
    // Values are passed in constructor order: context, then credentials, then dispatcher. Each
    // call yields a new AccountDataStore.
    return newInstance(applicationContextProvider.get(), credentialsProvider.get(), ioDispatcherProvider.get());
  }

  public static AccountDataStore_Factory create(
      Provider<Context> applicationContextProvider,
      Provider<CognitoCachingCredentialsProvider> credentialsProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new AccountDataStore_Factory(applicationContextProvider, credentialsProvider, ioDispatcherProvider);
  }

  public static AccountDataStore newInstance(Context applicationContext,
      CognitoCachingCredentialsProvider credentialsProvider,
      CoroutineDispatcher ioDispatcher) {
    return new AccountDataStore(applicationContext, credentialsProvider, ioDispatcher);
  }
}
