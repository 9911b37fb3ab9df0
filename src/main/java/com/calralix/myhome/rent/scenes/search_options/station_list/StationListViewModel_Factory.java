/*
 * Builds StationListViewModel instances for Dagger from three providers: stations by line code,
 * stations with market price, and station ranking. get resolves all three providers on each call
 * and hands the results to newInstance, which calls the view model constructor. create wraps the
 * same providers in a new factory.
 */
package com.calralix.myhome.rent.scenes.search_options.station_list;

import com.calralix.myhome.rent.domain.usecases.area.GetStationsByLineCodeUsecase;
import com.calralix.myhome.rent.domain.usecases.market_price.StationsWithMarketPriceGetUsecase;
import com.calralix.myhome.rent.domain.usecases.ranking.AreaStationRankingGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationListViewModel_Factory implements Factory<StationListViewModel> {
  private final Provider<GetStationsByLineCodeUsecase> getStationsByLineCodeUsecaseProvider;

  private final Provider<StationsWithMarketPriceGetUsecase> stationsWithMarketPriceGetUsecaseProvider;

  private final Provider<AreaStationRankingGetUsecase> stationRankingGetUsecaseProvider;

  public StationListViewModel_Factory(
      Provider<GetStationsByLineCodeUsecase> getStationsByLineCodeUsecaseProvider,
      Provider<StationsWithMarketPriceGetUsecase> stationsWithMarketPriceGetUsecaseProvider,
      Provider<AreaStationRankingGetUsecase> stationRankingGetUsecaseProvider) {
    this.getStationsByLineCodeUsecaseProvider = getStationsByLineCodeUsecaseProvider;
    this.stationsWithMarketPriceGetUsecaseProvider = stationsWithMarketPriceGetUsecaseProvider;
    this.stationRankingGetUsecaseProvider = stationRankingGetUsecaseProvider;
  }

  @Override
  public StationListViewModel get() {
    // Every call yields a new view model and queries each provider anew.
    return newInstance(getStationsByLineCodeUsecaseProvider.get(), stationsWithMarketPriceGetUsecaseProvider.get(), stationRankingGetUsecaseProvider.get());
  }

  public static StationListViewModel_Factory create(
      Provider<GetStationsByLineCodeUsecase> getStationsByLineCodeUsecaseProvider,
      Provider<StationsWithMarketPriceGetUsecase> stationsWithMarketPriceGetUsecaseProvider,
      Provider<AreaStationRankingGetUsecase> stationRankingGetUsecaseProvider) {
    return new StationListViewModel_Factory(getStationsByLineCodeUsecaseProvider, stationsWithMarketPriceGetUsecaseProvider, stationRankingGetUsecaseProvider);
  }

  /**
   * Builds directly from ready instances, passing the arguments to the constructor in the order
   * declared here.
   */
  public static StationListViewModel newInstance(
      GetStationsByLineCodeUsecase getStationsByLineCodeUsecase,
      StationsWithMarketPriceGetUsecase stationsWithMarketPriceGetUsecase,
      AreaStationRankingGetUsecase stationRankingGetUsecase) {
    return new StationListViewModel(getStationsByLineCodeUsecase, stationsWithMarketPriceGetUsecase, stationRankingGetUsecase);
  }
}
