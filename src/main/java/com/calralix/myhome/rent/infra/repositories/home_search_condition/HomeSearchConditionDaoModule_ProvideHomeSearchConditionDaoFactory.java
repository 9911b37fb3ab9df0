/*
 * Gives Dagger a HomeSearchConditionDao by resolving AppDatabase from the provider and passing it
 * to HomeSearchConditionDaoModule.INSTANCE.provideHomeSearchConditionDao.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition;

import com.calralix.myhome.rent.infra.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeSearchConditionDaoModule_ProvideHomeSearchConditionDaoFactory implements Factory<HomeSearchConditionDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public HomeSearchConditionDaoModule_ProvideHomeSearchConditionDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * Resolves the database on each call and holds no DAO between calls.
   */
  @Override
  public HomeSearchConditionDao get() {
    return provideHomeSearchConditionDao(appDatabaseProvider.get());
  }

  public static HomeSearchConditionDaoModule_ProvideHomeSearchConditionDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new HomeSearchConditionDaoModule_ProvideHomeSearchConditionDaoFactory(appDatabaseProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so injected HomeSearchConditionDao
   * values are never null.
   */
  public static HomeSearchConditionDao provideHomeSearchConditionDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(HomeSearchConditionDaoModule.INSTANCE.provideHomeSearchConditionDao(appDatabase));
  }
}
