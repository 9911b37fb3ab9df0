/*
 * Dagger factory that builds an AppConfigurationDataStore from a Context and a
 * FirebaseRemoteConfig, each fetched from its provider when get() is called. create() wraps the
 * providers, while newInstance() takes ready values and calls the constructor directly.
 */
package com.calralix.myhome.rent.infra.repositories.app_configuration;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigurationDataStore_Factory implements Factory<AppConfigurationDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

  public AppConfigurationDataStore_Factory(Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public AppConfigurationDataStore get() {
    // The Context is fetched before the remote config, matching the constructor's parameter order.
    // A new store is made on every call.
    return newInstance(contextProvider.get(), remoteConfigProvider.get());
  }

  public static AppConfigurationDataStore_Factory create(Provider<Context> contextProvider,
      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
    return new AppConfigurationDataStore_Factory(contextProvider, remoteConfigProvider);
  }

  public static AppConfigurationDataStore newInstance(Context context,
      FirebaseRemoteConfig remoteConfig) {
    return new AppConfigurationDataStore(context, remoteConfig);
  }
}
