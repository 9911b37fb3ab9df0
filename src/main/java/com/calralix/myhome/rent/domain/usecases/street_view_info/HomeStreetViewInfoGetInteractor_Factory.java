/*
 * Builds HomeStreetViewInfoGetInteractor objects for Dagger from two providers, one for an Android
 * Context and one for the street view repository. get resolves both providers and passes the
 * results to newInstance, which calls the interactor's two-argument constructor.
 */
package com.calralix.myhome.rent.domain.usecases.street_view_info;

import android.content.Context;

import com.calralix.myhome.rent.domain.usecases.street_view_info.repository_interfaces.StreetViewInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeStreetViewInfoGetInteractor_Factory implements Factory<HomeStreetViewInfoGetInteractor> {
  private final Provider<Context> contextProvider;

  private final Provider<StreetViewInfoRepository> streetViewInfoRepositoryProvider;

  public HomeStreetViewInfoGetInteractor_Factory(Provider<Context> contextProvider,
      Provider<StreetViewInfoRepository> streetViewInfoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.streetViewInfoRepositoryProvider = streetViewInfoRepositoryProvider;
  }

  @Override
  public HomeStreetViewInfoGetInteractor get() {
    // The context is fetched before the repository. Both are looked up again on each call, and a
    // new interactor is returned every time.
    return newInstance(contextProvider.get(), streetViewInfoRepositoryProvider.get());
  }

  public static HomeStreetViewInfoGetInteractor_Factory create(
      Provider<Context> contextProvider,
      Provider<StreetViewInfoRepository> streetViewInfoRepositoryProvider) {
    return new HomeStreetViewInfoGetInteractor_Factory(contextProvider, streetViewInfoRepositoryProvider);
  }

  /**
   * The argument order matches the interactor's constructor: context first, then repository.
   */
  public static HomeStreetViewInfoGetInteractor newInstance(Context context,
      StreetViewInfoRepository streetViewInfoRepository) {
    return new HomeStreetViewInfoGetInteractor(context, streetViewInfoRepository);
  }
}
