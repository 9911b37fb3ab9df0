/*
 * Supplies a TotalUsersRegisteringFavoriteAPI by passing a Context from its provider to the
 * FavoriteAPIModule singleton. The Context is fetched on each get() call rather than held. If the
 * module method returns null, the precondition check throws instead of letting null reach an
 * injection site.
 */
package com.calralix.myhome.rent.infra.repositories.favorite;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteAPIModule_ProvideTotalUsersRegisteringFavoriteAPIFactory implements Factory<TotalUsersRegisteringFavoriteAPI> {
  private final Provider<Context> contextProvider;

  public FavoriteAPIModule_ProvideTotalUsersRegisteringFavoriteAPIFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TotalUsersRegisteringFavoriteAPI get() {
    return provideTotalUsersRegisteringFavoriteAPI(contextProvider.get());
  }

  public static FavoriteAPIModule_ProvideTotalUsersRegisteringFavoriteAPIFactory create(
      Provider<Context> contextProvider) {
    return new FavoriteAPIModule_ProvideTotalUsersRegisteringFavoriteAPIFactory(contextProvider);
  }

  /**
   * Static path that needs no provider; it applies the same null check as get().
   */
  public static TotalUsersRegisteringFavoriteAPI provideTotalUsersRegisteringFavoriteAPI(
      Context context) {
    return Preconditions.checkNotNullFromProvides(FavoriteAPIModule.INSTANCE.provideTotalUsersRegisteringFavoriteAPI(context));
  }
}
