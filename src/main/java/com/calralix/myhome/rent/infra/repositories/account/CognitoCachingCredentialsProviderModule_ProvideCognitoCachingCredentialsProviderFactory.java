/*
 * Dagger factory that supplies a CognitoCachingCredentialsProvider. It calls
 * provideCognitoCachingCredentialsProvider on the CognitoCachingCredentialsProviderModule
 * singleton, passing a Context taken from the injected provider at the moment get() runs. The
 * static helper rejects a null result, so the module method must return an object.
 */
package com.calralix.myhome.rent.infra.repositories.account;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CognitoCachingCredentialsProviderModule_ProvideCognitoCachingCredentialsProviderFactory implements Factory<CognitoCachingCredentialsProvider> {
  private final Provider<Context> contextProvider;

  public CognitoCachingCredentialsProviderModule_ProvideCognitoCachingCredentialsProviderFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CognitoCachingCredentialsProvider get() {
    return provideCognitoCachingCredentialsProvider(contextProvider.get());
  }

  public static CognitoCachingCredentialsProviderModule_ProvideCognitoCachingCredentialsProviderFactory create(
      Provider<Context> contextProvider) {
    return new CognitoCachingCredentialsProviderModule_ProvideCognitoCachingCredentialsProviderFactory(contextProvider);
  }

  public static CognitoCachingCredentialsProvider provideCognitoCachingCredentialsProvider(
      Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(CognitoCachingCredentialsProviderModule.INSTANCE.provideCognitoCachingCredentialsProvider(context));
  }
}
