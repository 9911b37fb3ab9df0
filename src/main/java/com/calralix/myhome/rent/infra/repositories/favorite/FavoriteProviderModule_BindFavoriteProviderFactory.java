/*
 * Supplies a FavoriteProvider by passing the Context from its provider to the
 * FavoriteProviderModule singleton's bindFavoriteProvider method. The Context is resolved on each
 * get() call. A null result from the module makes the precondition check throw rather than being
 * injected.
 */
package com.calralix.myhome.rent.infra.repositories.favorite;

import android.content.Context;

import com.calralix.myhome.rent.provider.FavoriteProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteProviderModule_BindFavoriteProviderFactory implements Factory<FavoriteProvider> {
  private final Provider<Context> contextProvider;

  public FavoriteProviderModule_BindFavoriteProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FavoriteProvider get() {
    return bindFavoriteProvider(contextProvider.get());
  }

  public static FavoriteProviderModule_BindFavoriteProviderFactory create(
      Provider<Context> contextProvider) {
    return new FavoriteProviderModule_BindFavoriteProviderFactory(contextProvider);
  }

  public static FavoriteProvider bindFavoriteProvider(Context context) {
    return Preconditions.checkNotNullFromProvides(FavoriteProviderModule.INSTANCE.bindFavoriteProvider(context));
  }
}
