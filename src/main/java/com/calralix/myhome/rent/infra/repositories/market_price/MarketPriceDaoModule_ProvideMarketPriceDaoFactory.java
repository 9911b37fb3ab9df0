/*
 * Supplies the MarketPriceDao binding to Dagger. get() takes an AppDatabase from its provider on
 * every call and passes it to MarketPriceDaoModule.INSTANCE.provideMarketPriceDao through the
 * static method below, which callers can also use directly.
 */
package com.calralix.myhome.rent.infra.repositories.market_price;

import com.calralix.myhome.rent.infra.database.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MarketPriceDaoModule_ProvideMarketPriceDaoFactory implements Factory<MarketPriceDao> {
  private final Provider<AppDatabase> appDatabaseProvider;

  public MarketPriceDaoModule_ProvideMarketPriceDaoFactory(
      Provider<AppDatabase> appDatabaseProvider) {
    this.appDatabaseProvider = appDatabaseProvider;
  }

  @Override
  public MarketPriceDao get() {
    return provideMarketPriceDao(appDatabaseProvider.get());
  }

  public static MarketPriceDaoModule_ProvideMarketPriceDaoFactory create(
      Provider<AppDatabase> appDatabaseProvider) {
    return new MarketPriceDaoModule_ProvideMarketPriceDaoFactory(appDatabaseProvider);
  }

  public static MarketPriceDao provideMarketPriceDao(AppDatabase appDatabase) {
    // A null return from the module raises NullPointerException here, so consumers never receive a
    // null DAO.
    return Preconditions.checkNotNullFromProvides(MarketPriceDaoModule.INSTANCE.provideMarketPriceDao(appDatabase));
  }
}
