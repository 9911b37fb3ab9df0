/*
 * Builds SearchStationMapViewModel objects for Dagger from four use cases, each held behind a
 * Provider. The constructor and create only store the providers and resolve none of them. Each get
 * call asks every provider for a value at that moment and passes the four results to newInstance,
 * which calls the view model constructor directly. newInstance can also be called on its own with
 * ready-made use case objects.
 */
package com.calralix.myhome.rent.scenes.search_options.station_map;

import com.calralix.myhome.rent.domain.usecases.area.GetStationsByStationCodeUsecase;
import com.calralix.myhome.rent.domain.usecases.navitime.NavitimeStationFindFromIdUsecase;
import com.calralix.myhome.rent.domain.usecases.navitime.NavitimeStationGetUsecase;
import com.calralix.myhome.rent.domain.usecases.navitime.TappedNavitimeStationFindUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchStationMapViewModel_Factory implements Factory<SearchStationMapViewModel> {
  /**
   * Providers are stored instead of resolved values, so whatever each provider returns is fetched
   * again for every view model that get builds.
   */
  private final Provider<NavitimeStationGetUsecase> navitimeStationGetUsecaseProvider;

  private final Provider<NavitimeStationFindFromIdUsecase> navitimeStationFindFromIdUsecaseProvider;

  private final Provider<TappedNavitimeStationFindUsecase> tappedNavitimeStationFindUsecaseProvider;

  private final Provider<GetStationsByStationCodeUsecase> getStationsByStationCodeUsecaseProvider;

  public SearchStationMapViewModel_Factory(
      Provider<NavitimeStationGetUsecase> navitimeStationGetUsecaseProvider,
      Provider<NavitimeStationFindFromIdUsecase> navitimeStationFindFromIdUsecaseProvider,
      Provider<TappedNavitimeStationFindUsecase> tappedNavitimeStationFindUsecaseProvider,
      Provider<GetStationsByStationCodeUsecase> getStationsByStationCodeUsecaseProvider) {
    this.navitimeStationGetUsecaseProvider = navitimeStationGetUsecaseProvider;
    this.navitimeStationFindFromIdUsecaseProvider = navitimeStationFindFromIdUsecaseProvider;
    this.tappedNavitimeStationFindUsecaseProvider = tappedNavitimeStationFindUsecaseProvider;
    this.getStationsByStationCodeUsecaseProvider = getStationsByStationCodeUsecaseProvider;
  }

  @Override
  public SearchStationMapViewModel get() {
    // Arguments follow the SearchStationMapViewModel constructor order. All four providers are
    // queried on every call, so if any of them throws, no view model is built.
    return newInstance(navitimeStationGetUsecaseProvider.get(), navitimeStationFindFromIdUsecaseProvider.get(), tappedNavitimeStationFindUsecaseProvider.get(), getStationsByStationCodeUsecaseProvider.get());
  }

  /**
   * Unlike the factories that take no arguments, this returns a new factory on every call, because
   * each one holds the caller's own providers.
   */
  public static SearchStationMapViewModel_Factory create(
      Provider<NavitimeStationGetUsecase> navitimeStationGetUsecaseProvider,
      Provider<NavitimeStationFindFromIdUsecase> navitimeStationFindFromIdUsecaseProvider,
      Provider<TappedNavitimeStationFindUsecase> tappedNavitimeStationFindUsecaseProvider,
      Provider<GetStationsByStationCodeUsecase> getStationsByStationCodeUsecaseProvider) {
    return new SearchStationMapViewModel_Factory(navitimeStationGetUsecaseProvider, navitimeStationFindFromIdUsecaseProvider, tappedNavitimeStationFindUsecaseProvider, getStationsByStationCodeUsecaseProvider);
  }

  /**
   * Skips the providers entirely. The caller supplies all four use case objects, and they are
   * passed through unchanged.
   */
  public static SearchStationMapViewModel newInstance(
      NavitimeStationGetUsecase navitimeStationGetUsecase,
      NavitimeStationFindFromIdUsecase navitimeStationFindFromIdUsecase,
      TappedNavitimeStationFindUsecase tappedNavitimeStationFindUsecase,
      GetStationsByStationCodeUsecase getStationsByStationCodeUsecase) {
    return new SearchStationMapViewModel(navitimeStationGetUsecase, navitimeStationFindFromIdUsecase, tappedNavitimeStationFindUsecase, getStationsByStationCodeUsecase);
  }
}
