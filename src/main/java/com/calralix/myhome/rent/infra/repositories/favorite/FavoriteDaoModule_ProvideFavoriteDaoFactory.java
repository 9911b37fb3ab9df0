/*
 * Supplies the FavoriteDao by handing the AppDatabase from its provider to the FavoriteDaoModule
 * singleton, resolving the provider anew on each get() call. A null DAO from the module is turned
 * into an exception by the precondition check, so an injected FavoriteDao is never null.
 */
package com.calralix.myhome.rent.infra.repositories.favorite;

import com.calralix.myhome.rent.infra.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FavoriteDaoModule_ProvideFavoriteDaoFactory implements Factory<FavoriteDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public FavoriteDaoModule_ProvideFavoriteDaoFactory(Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public FavoriteDao get() {
    return provideFavoriteDao(appDatabaseProvider.get());
  }

  public static FavoriteDaoModule_ProvideFavoriteDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new FavoriteDaoModule_ProvideFavoriteDaoFactory(appDatabaseProvider);
  }

  public static FavoriteDao provideFavoriteDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(FavoriteDaoModule.INSTANCE.provideFavoriteDao(appDatabase));
  }
}
