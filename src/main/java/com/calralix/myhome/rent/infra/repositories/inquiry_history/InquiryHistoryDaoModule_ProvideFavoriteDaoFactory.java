/*
 * Supplies the InquiryHistoryDao binding to Dagger by asking InquiryHistoryDaoModule's INSTANCE to
 * derive it from an AppDatabase. get() fetches the database from its provider on each call and
 * routes it through the static provideFavoriteDao.
 */
package com.calralix.myhome.rent.infra.repositories.inquiry_history;

import com.calralix.myhome.rent.infra.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InquiryHistoryDaoModule_ProvideFavoriteDaoFactory implements Factory<InquiryHistoryDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public InquiryHistoryDaoModule_ProvideFavoriteDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public InquiryHistoryDao get() {
    return provideFavoriteDao(appDatabaseProvider.get());
  }

  public static InquiryHistoryDaoModule_ProvideFavoriteDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new InquiryHistoryDaoModule_ProvideFavoriteDaoFactory(appDatabaseProvider);
  }

  public static InquiryHistoryDao provideFavoriteDao(AppDatabase appDatabase) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // DAO fails here instead of being injected.
    return Preconditions.checkNotNullFromProvides(InquiryHistoryDaoModule.INSTANCE.provideFavoriteDao(appDatabase));
  }
}
