/*
 * Builds GatheredHomeImagesStreetViewViewModel for Dagger from two street-view use cases and a
 * SavedStateHandle. create wraps three providers in a factory without resolving any of them. Each
 * get call pulls one value from every provider and passes them, in constructor order, to
 * newInstance. In this file, newInstance is the only place that calls the ViewModel constructor.
 * Whether a provider returns a new or a shared object depends on its own binding, not on this
 * factory.
 */
package com.calralix.myhome.rent.scenes.group_images;

import androidx.lifecycle.SavedStateHandle;

import com.calralix.myhome.rent.domain.usecases.street_view_info.HomeStreetViewInfoGetUsecase;
import com.calralix.myhome.rent.domain.usecases.street_view_info.StationStreetViewInfoGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GatheredHomeImagesStreetViewViewModel_Factory implements Factory<GatheredHomeImagesStreetViewViewModel> {
  /**
   * Providers are stored instead of resolved values, so nothing is fetched until get runs.
   */
  private final Provider<HomeStreetViewInfoGetUsecase> homeStreetViewInfoGetUsecaseProvider;

  private final Provider<StationStreetViewInfoGetUsecase> stationStreetViewInfoGetUsecaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public GatheredHomeImagesStreetViewViewModel_Factory(
      Provider<HomeStreetViewInfoGetUsecase> homeStreetViewInfoGetUsecaseProvider,
      Provider<StationStreetViewInfoGetUsecase> stationStreetViewInfoGetUsecaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // The constructor only stores the providers and does not check them, so a null provider fails
    // later, in get.
    this.homeStreetViewInfoGetUsecaseProvider = homeStreetViewInfoGetUsecaseProvider;
    this.stationStreetViewInfoGetUsecaseProvider = stationStreetViewInfoGetUsecaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public GatheredHomeImagesStreetViewViewModel get() {
    // The argument order must match newInstance. The three types all differ, so a swapped argument
    // would not compile.
    return newInstance(homeStreetViewInfoGetUsecaseProvider.get(), stationStreetViewInfoGetUsecaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * This static entry point only wraps the providers. It is equivalent to calling the constructor
   * directly.
   */
  public static GatheredHomeImagesStreetViewViewModel_Factory create(
      Provider<HomeStreetViewInfoGetUsecase> homeStreetViewInfoGetUsecaseProvider,
      Provider<StationStreetViewInfoGetUsecase> stationStreetViewInfoGetUsecaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new GatheredHomeImagesStreetViewViewModel_Factory(homeStreetViewInfoGetUsecaseProvider, stationStreetViewInfoGetUsecaseProvider, savedStateHandleProvider);
  }

  /**
   * Lets a caller that already holds concrete values build the ViewModel without providers. Nulls
   * are not checked here and go straight to the constructor.
   */
  public static GatheredHomeImagesStreetViewViewModel newInstance(
      HomeStreetViewInfoGetUsecase homeStreetViewInfoGetUsecase,
      StationStreetViewInfoGetUsecase stationStreetViewInfoGetUsecase,
      SavedStateHandle savedStateHandle) {
    return new GatheredHomeImagesStreetViewViewModel(homeStreetViewInfoGetUsecase, stationStreetViewInfoGetUsecase, savedStateHandle);
  }
}
