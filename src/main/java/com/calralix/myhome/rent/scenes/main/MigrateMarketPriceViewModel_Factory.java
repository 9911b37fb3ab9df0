/*
 * Creates MigrateMarketPriceViewModel for Dagger from one Provider of MarketPricesMigrateUsecase.
 * get() pulls the use case from the Provider on each call and hands it to newInstance, which calls
 * the constructor, while create() wraps a Provider in a new factory.
 */
package com.calralix.myhome.rent.scenes.main;

import com.calralix.myhome.rent.domain.usecases.market_price.MarketPricesMigrateUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MigrateMarketPriceViewModel_Factory implements Factory<MigrateMarketPriceViewModel> {
  private final Provider<MarketPricesMigrateUsecase> marketPricesMigrateUsecaseProvider;

  public MigrateMarketPriceViewModel_Factory(
      Provider<MarketPricesMigrateUsecase> marketPricesMigrateUsecaseProvider) {
    this.marketPricesMigrateUsecaseProvider = marketPricesMigrateUsecaseProvider;
  }

  @Override
  public MigrateMarketPriceViewModel get() {
    // Each call resolves the use case again and returns a new view model.
    return newInstance(marketPricesMigrateUsecaseProvider.get());
  }

  public static MigrateMarketPriceViewModel_Factory create(
      Provider<MarketPricesMigrateUsecase> marketPricesMigrateUsecaseProvider) {
    return new MigrateMarketPriceViewModel_Factory(marketPricesMigrateUsecaseProvider);
  }

  public static MigrateMarketPriceViewModel newInstance(
      MarketPricesMigrateUsecase marketPricesMigrateUsecase) {
    return new MigrateMarketPriceViewModel(marketPricesMigrateUsecase);
  }
}
