/*
 * Supplies an AreaDao for dependency injection. get() takes the AppDatabase from its provider at
 * call time, not at construction, and hands it to the AreaDaoModule singleton's provide method. If
 * that method returns null, the precondition check throws instead of letting null reach an
 * injection site; the static method follows the same path for callers that already hold a
 * database.
 */
package com.calralix.myhome.rent.infra.repositories.area;

import com.calralix.myhome.rent.infra.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AreaDaoModule_ProvideArticleSearchConditionHistoryDaoFactory implements Factory<AreaDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public AreaDaoModule_ProvideArticleSearchConditionHistoryDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public AreaDao get() {
    return provideArticleSearchConditionHistoryDao(appDatabaseProvider.get());
  }

  public static AreaDaoModule_ProvideArticleSearchConditionHistoryDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new AreaDaoModule_ProvideArticleSearchConditionHistoryDaoFactory(appDatabaseProvider);
  }

  public static AreaDao provideArticleSearchConditionHistoryDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AreaDaoModule.INSTANCE.provideArticleSearchConditionHistoryDao(appDatabase));
  }
}
