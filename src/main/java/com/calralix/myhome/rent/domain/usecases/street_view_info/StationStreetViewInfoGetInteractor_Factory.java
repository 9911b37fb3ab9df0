/*
 * Supplies StationStreetViewInfoGetInteractor objects to Dagger, wiring in an Android Context, an
 * area repository and a street view repository. Each dependency has its own provider field, and
 * all three are fixed in the constructor. get resolves the three providers from left to right and
 * forwards the results to newInstance, which calls the interactor constructor with them in the
 * same order.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info;

import android.content.Context;

import com.calralix.myhome.rent.domain.usecases.area.repository_interfaces.AreaRepository;
import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StationStreetViewInfoGetInteractor_Factory implements Factory<StationStreetViewInfoGetInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<AreaRepository> areaRepositoryProvider;

  private final Provider<StreetViewInfoRepository> streetViewInfoRepositoryProvider;

  public StationStreetViewInfoGetInteractor_Factory(Provider<Context> contextProvider,
      Provider<AreaRepository> areaRepositoryProvider,
      Provider<StreetViewInfoRepository> streetViewInfoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.areaRepositoryProvider = areaRepositoryProvider;
    this.streetViewInfoRepositoryProvider = streetViewInfoRepositoryProvider;
  }

  @Override
  public StationStreetViewInfoGetInteractor get() {
    // Dependencies are resolved in the order context, area repository, then street view
    // repository, and every call builds a new interactor.
    return newInstance(contextProvider.get(), areaRepositoryProvider.get(), streetViewInfoRepositoryProvider.get());
  }

  public static StationStreetViewInfoGetInteractor_Factory create(
      Provider<Context> contextProvider, Provider<AreaRepository> areaRepositoryProvider,
      Provider<StreetViewInfoRepository> streetViewInfoRepositoryProvider) {
    return new StationStreetViewInfoGetInteractor_Factory(contextProvider, areaRepositoryProvider, streetViewInfoRepositoryProvider);
  }

  /**
   * Takes dependencies that are already resolved and skips the providers entirely, so no provider
   * lookup happens on this path.
   */
  public static StationStreetViewInfoGetInteractor newInstance(Context context,
      AreaRepository areaRepository, StreetViewInfoRepository streetViewInfoRepository) {
    return new StationStreetViewInfoGetInteractor(context, areaRepository, streetViewInfoRepository);
  }
}
