/*
 * Builds GetLocationsByDeepLinkParamsViewModel objects from three use cases, one each for cities,
 * stations and prefectures looked up by English name. On each get() call the factory reads the
 * city, station and prefecture providers in that order and hands the results to newInstance(), the
 * one place the constructor is called. create() and the public constructor do the same job: they
 * store the three providers without reading them.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.area.GetAreaCityByCityNameEnglishUsecase;
import com.calralix.myhome.rent.domain.usecases.area.GetAreaPrefecturesByPrefectureNameEnglishUsecase;
import com.calralix.myhome.rent.domain.usecases.area.GetStationsByNameEnglishUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocationsByDeepLinkParamsViewModel_Factory implements Factory<GetLocationsByDeepLinkParamsViewModel> {
  private final Provider<GetAreaCityByCityNameEnglishUsecase> getAreaCityByCityNameEnglishUsecaseProvider;

  private final Provider<GetStationsByNameEnglishUsecase> getStationsByNameEnglishUsecaseProvider;

  private final Provider<GetAreaPrefecturesByPrefectureNameEnglishUsecase> getAreaPrefecturesByPrefectureNameEnglishUsecaseProvider;

  public GetLocationsByDeepLinkParamsViewModel_Factory(
      Provider<GetAreaCityByCityNameEnglishUsecase> getAreaCityByCityNameEnglishUsecaseProvider,
      Provider<GetStationsByNameEnglishUsecase> getStationsByNameEnglishUsecaseProvider,
      Provider<GetAreaPrefecturesByPrefectureNameEnglishUsecase> getAreaPrefecturesByPrefectureNameEnglishUsecaseProvider) {
    this.getAreaCityByCityNameEnglishUsecaseProvider = getAreaCityByCityNameEnglishUsecaseProvider;
    this.getStationsByNameEnglishUsecaseProvider = getStationsByNameEnglishUsecaseProvider;
    this.getAreaPrefecturesByPrefectureNameEnglishUsecaseProvider = getAreaPrefecturesByPrefectureNameEnglishUsecaseProvider;
  }

  @Override
  public GetLocationsByDeepLinkParamsViewModel get() {
    // The providers are read left to right, city first and prefectures last. Each argument has its
    // own type, so putting one in the wrong position fails at compile time, not at run time.
    return newInstance(getAreaCityByCityNameEnglishUsecaseProvider.get(), getStationsByNameEnglishUsecaseProvider.get(), getAreaPrefecturesByPrefectureNameEnglishUsecaseProvider.get());
  }

  public static GetLocationsByDeepLinkParamsViewModel_Factory create(
      Provider<GetAreaCityByCityNameEnglishUsecase> getAreaCityByCityNameEnglishUsecaseProvider,
      Provider<GetStationsByNameEnglishUsecase> getStationsByNameEnglishUsecaseProvider,
      Provider<GetAreaPrefecturesByPrefectureNameEnglishUsecase> getAreaPrefecturesByPrefectureNameEnglishUsecaseProvider) {
    return new GetLocationsByDeepLinkParamsViewModel_Factory(getAreaCityByCityNameEnglishUsecaseProvider, getStationsByNameEnglishUsecaseProvider, getAreaPrefecturesByPrefectureNameEnglishUsecaseProvider);
  }

  /**
   * This is static, so a caller that already holds the three use cases can build the view model
   * without any provider. The method itself does not check its arguments for null.
   */
  public static GetLocationsByDeepLinkParamsViewModel newInstance(
      GetAreaCityByCityNameEnglishUsecase getAreaCityByCityNameEnglishUsecase,
      GetStationsByNameEnglishUsecase getStationsByNameEnglishUsecase,
      GetAreaPrefecturesByPrefectureNameEnglishUsecase getAreaPrefecturesByPrefectureNameEnglishUsecase) {
    return new GetLocationsByDeepLinkParamsViewModel(getAreaCityByCityNameEnglishUsecase, getStationsByNameEnglishUsecase, getAreaPrefecturesByPrefectureNameEnglishUsecase);
  }
}
