/*
 * Creates HomeDetailStreetViewViewModel for Dagger from three providers: a use case for home
 * street view info, a use case for station street view info, and a SavedStateHandle. The
 * constructor and create only store the providers. Each get resolves all three and passes them to
 * newInstance, which always calls the view model constructor, so every get produces a new
 * instance.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import androidx.lifecycle.SavedStateHandle;

import com.calralix.myhome.rent.domain.usecases.street_view_info.HomeStreetViewInfoGetUsecase;
import com.calralix.myhome.rent.domain.usecases.street_view_info.StationStreetViewInfoGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeDetailStreetViewViewModel_Factory implements Factory<HomeDetailStreetViewViewModel> {
  private final Provider<HomeStreetViewInfoGetUsecase> homeStreetViewInfoGetUsecaseProvider;

  private final Provider<StationStreetViewInfoGetUsecase> stationStreetViewInfoGetUsecaseProvider;

  // SavedStateHandle is resolved the same way as the use cases, through a provider, at each get
  // call.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public HomeDetailStreetViewViewModel_Factory(
      Provider<HomeStreetViewInfoGetUsecase> homeStreetViewInfoGetUsecaseProvider,
      Provider<StationStreetViewInfoGetUsecase> stationStreetViewInfoGetUsecaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.homeStreetViewInfoGetUsecaseProvider = homeStreetViewInfoGetUsecaseProvider;
    this.stationStreetViewInfoGetUsecaseProvider = stationStreetViewInfoGetUsecaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public HomeDetailStreetViewViewModel get() {
    // Arguments go in constructor order: the home use case, the station use case, then the
    // SavedStateHandle. Swapping the two use-case providers would not compile, because their types
    // differ.
    return newInstance(homeStreetViewInfoGetUsecaseProvider.get(), stationStreetViewInfoGetUsecaseProvider.get(), savedStateHandleProvider.get());
  }

  public static HomeDetailStreetViewViewModel_Factory create(
      Provider<HomeStreetViewInfoGetUsecase> homeStreetViewInfoGetUsecaseProvider,
      Provider<StationStreetViewInfoGetUsecase> stationStreetViewInfoGetUsecaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new HomeDetailStreetViewViewModel_Factory(homeStreetViewInfoGetUsecaseProvider, stationStreetViewInfoGetUsecaseProvider, savedStateHandleProvider);
  }

  public static HomeDetailStreetViewViewModel newInstance(
      HomeStreetViewInfoGetUsecase homeStreetViewInfoGetUsecase,
      StationStreetViewInfoGetUsecase stationStreetViewInfoGetUsecase,
      SavedStateHandle savedStateHandle) {
    // Builds directly from values that are already resolved, without touching any provider.
    return new HomeDetailStreetViewViewModel(homeStreetViewInfoGetUsecase, stationStreetViewInfoGetUsecase, savedStateHandle);
  }
}
