/*
 * Creates LocationFreewordViewModel objects from a GetLocationsByFreewordUsecase. Each get() call
 * reads the single stored provider and passes the result through newInstance(), the only place the
 * constructor is called.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.area.GetLocationsByFreewordUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationFreewordViewModel_Factory implements Factory<LocationFreewordViewModel> {
  private final Provider<GetLocationsByFreewordUsecase> getLocationFreewordUsecaseProvider;

  public LocationFreewordViewModel_Factory(
      Provider<GetLocationsByFreewordUsecase> getLocationFreewordUsecaseProvider) {
    this.getLocationFreewordUsecaseProvider = getLocationFreewordUsecaseProvider;
  }

  @Override
  public LocationFreewordViewModel get() {
    // Reading the provider here rather than in the constructor puts off obtaining the use case
    // until a view model is actually requested.
    return newInstance(getLocationFreewordUsecaseProvider.get());
  }

  public static LocationFreewordViewModel_Factory create(
      Provider<GetLocationsByFreewordUsecase> getLocationFreewordUsecaseProvider) {
    return new LocationFreewordViewModel_Factory(getLocationFreewordUsecaseProvider);
  }

  public static LocationFreewordViewModel newInstance(
      GetLocationsByFreewordUsecase getLocationFreewordUsecase) {
    return new LocationFreewordViewModel(getLocationFreewordUsecase);
  }
}
