/*
 * Dagger factory that supplies a UserapiClient built from Cognito caching credentials. get() pulls
 * a credentials provider from the injected Provider and hands it to the static
 * provideUserapiClient, which delegates to the UserapiClientModule singleton. Nothing is cached
 * here, so each get() asks the module again.
 */
package com.calralix.myhome.rent.infra.repositories.favorite.bookmarksdk;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserapiClientModule_ProvideUserapiClientFactory implements Factory< UserapiClient> {
  private final Provider<CognitoCachingCredentialsProvider> credentialsProvider;

  public UserapiClientModule_ProvideUserapiClientFactory(Provider<CognitoCachingCredentialsProvider> credentialsProvider) {  
    this.credentialsProvider = credentialsProvider;
  }

  @Override
  public UserapiClient get() {  
    return provideUserapiClient(credentialsProvider.get());
  }

  public static UserapiClientModule_ProvideUserapiClientFactory create(Provider<CognitoCachingCredentialsProvider> credentialsProvider) {  
    return new UserapiClientModule_ProvideUserapiClientFactory(credentialsProvider);
  }

  public static UserapiClient provideUserapiClient(CognitoCachingCredentialsProvider credentialsProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null client.
    return Preconditions.checkNotNullFromProvides(
        UserapiClientModule.INSTANCE.provideUserapiClient(credentialsProvider));
  }
}
