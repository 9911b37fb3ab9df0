/*
 * Builds LocationSegmentedViewModel instances for Dagger from five providers, one for each
 * interactor or use case the view model takes. The providers are stored at construction but not
 * resolved. Each get call asks every provider for an instance and passes the five results to
 * newInstance, which calls the view model constructor in a fixed argument order. create is a
 * static entry point that wraps the same providers in a new factory.
 */
package com.calralix.myhome.rent.scenes.search_options.location_segmented;

import com.calralix.myhome.rent.domain.usecases.area.GetAreaTownByCityCodesInteractor;
import com.calralix.myhome.rent.domain.usecases.area.GetCityByPrefCodeInteractor;
import com.calralix.myhome.rent.domain.usecases.area.GetRailwayByPrefCodeInteractor;
import com.calralix.myhome.rent.domain.usecases.market_price.CitiesWithMarketPriceGetUsecase;
import com.calralix.myhome.rent.domain.usecases.ranking.AreaCityRankingGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationSegmentedViewModel_Factory implements Factory<LocationSegmentedViewModel> {
  /**
   * Providers are held instead of instances, so resolution is put off until get runs.
   */
  private final Provider<GetAreaTownByCityCodesInteractor> getAreaTownByCityCodesInteractorProvider;

  private final Provider<GetCityByPrefCodeInteractor> getCityByPrefCodeInteractorProvider;

  private final Provider<GetRailwayByPrefCodeInteractor> getRailwayByPrefCodeInteractorProvider;

  private final Provider<CitiesWithMarketPriceGetUsecase> citiesWithMarketPriceGetUsecaseProvider;

  /**
   * The field name drops the Area prefix of its type, AreaCityRankingGetUsecase. The constructor,
   * create and newInstance all use the same shortened name.
   */
  private final Provider<AreaCityRankingGetUsecase> cityRankingGetUsecaseProvider;

  public LocationSegmentedViewModel_Factory(
      Provider<GetAreaTownByCityCodesInteractor> getAreaTownByCityCodesInteractorProvider,
      Provider<GetCityByPrefCodeInteractor> getCityByPrefCodeInteractorProvider,
      Provider<GetRailwayByPrefCodeInteractor> getRailwayByPrefCodeInteractorProvider,
      Provider<CitiesWithMarketPriceGetUsecase> citiesWithMarketPriceGetUsecaseProvider,
      Provider<AreaCityRankingGetUsecase> cityRankingGetUsecaseProvider) {
    this.getAreaTownByCityCodesInteractorProvider = getAreaTownByCityCodesInteractorProvider;
    this.getCityByPrefCodeInteractorProvider = getCityByPrefCodeInteractorProvider;
    this.getRailwayByPrefCodeInteractorProvider = getRailwayByPrefCodeInteractorProvider;
    this.citiesWithMarketPriceGetUsecaseProvider = citiesWithMarketPriceGetUsecaseProvider;
    this.cityRankingGetUsecaseProvider = cityRankingGetUsecaseProvider;
  }

  @Override
  public LocationSegmentedViewModel get() {
    // Each call builds a new view model. Whether the five dependencies are shared between calls
    // depends on how each provider itself is scoped.
    return newInstance(getAreaTownByCityCodesInteractorProvider.get(), getCityByPrefCodeInteractorProvider.get(), getRailwayByPrefCodeInteractorProvider.get(), citiesWithMarketPriceGetUsecaseProvider.get(), cityRankingGetUsecaseProvider.get());
  }

  /**
   * Does the same as the constructor, but gives callers a static way to build the factory.
   */
  public static LocationSegmentedViewModel_Factory create(
      Provider<GetAreaTownByCityCodesInteractor> getAreaTownByCityCodesInteractorProvider,
      Provider<GetCityByPrefCodeInteractor> getCityByPrefCodeInteractorProvider,
      Provider<GetRailwayByPrefCodeInteractor> getRailwayByPrefCodeInteractorProvider,
      Provider<CitiesWithMarketPriceGetUsecase> citiesWithMarketPriceGetUsecaseProvider,
      Provider<AreaCityRankingGetUsecase> cityRankingGetUsecaseProvider) {
    return new LocationSegmentedViewModel_Factory(getAreaTownByCityCodesInteractorProvider, getCityByPrefCodeInteractorProvider, getRailwayByPrefCodeInteractorProvider, citiesWithMarketPriceGetUsecaseProvider, cityRankingGetUsecaseProvider);
  }

  /**
   * Builds the view model directly from ready instances, skipping the providers. All five
   * arguments are passed by position, so their order here must match the
   * LocationSegmentedViewModel constructor.
   */
  public static LocationSegmentedViewModel newInstance(
      GetAreaTownByCityCodesInteractor getAreaTownByCityCodesInteractor,
      GetCityByPrefCodeInteractor getCityByPrefCodeInteractor,
      GetRailwayByPrefCodeInteractor getRailwayByPrefCodeInteractor,
      CitiesWithMarketPriceGetUsecase citiesWithMarketPriceGetUsecase,
      AreaCityRankingGetUsecase cityRankingGetUsecase) {
    return new LocationSegmentedViewModel(getAreaTownByCityCodesInteractor, getCityByPrefCodeInteractor, getRailwayByPrefCodeInteractor, citiesWithMarketPriceGetUsecase, cityRankingGetUsecase);
  }
}
