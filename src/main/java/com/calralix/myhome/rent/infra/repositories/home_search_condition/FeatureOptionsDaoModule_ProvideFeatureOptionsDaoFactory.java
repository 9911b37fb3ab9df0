/*
 * Hands out a FeatureOptionsDao for Dagger by resolving the AppDatabase provider and asking
 * FeatureOptionsDaoModule.INSTANCE to obtain the DAO from that database.
 */
package com.calralix.myhome.rent.infra.repositories.home_search_condition;

import com.calralix.myhome.rent.infra.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeatureOptionsDaoModule_ProvideFeatureOptionsDaoFactory implements Factory<FeatureOptionsDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public FeatureOptionsDaoModule_ProvideFeatureOptionsDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  /**
   * The database is resolved on every call; this class holds no DAO between calls.
   */
  @Override
  public FeatureOptionsDao get() {
    return provideFeatureOptionsDao(appDatabaseProvider.get());
  }

  public static FeatureOptionsDaoModule_ProvideFeatureOptionsDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new FeatureOptionsDaoModule_ProvideFeatureOptionsDaoFactory(appDatabaseProvider);
  }

  /**
   * A null DAO from the module raises NullPointerException here rather than reaching the data
   * store that consumes it.
   */
  public static FeatureOptionsDao provideFeatureOptionsDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(FeatureOptionsDaoModule.INSTANCE.provideFeatureOptionsDao(appDatabase));
  }
}
