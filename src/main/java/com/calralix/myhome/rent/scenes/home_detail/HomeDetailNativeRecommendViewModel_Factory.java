/*
 * Creates HomeDetailNativeRecommendViewModel instances for Dagger from two use-case providers. On
 * every call, get takes a ConversionHomesLoadUsecase and then a HomeDetailInfoGetUsecase from the
 * stored providers. It passes them to newInstance, which always calls the constructor, so each get
 * returns a new view model. create only wraps the providers, and nothing is resolved until get
 * runs.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.home_detail.HomeDetailInfoGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeDetailNativeRecommendViewModel_Factory implements Factory<HomeDetailNativeRecommendViewModel> {
  private final Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider;

  private final Provider<HomeDetailInfoGetUsecase> homeDetailInfoGetUsecaseProvider;

  public HomeDetailNativeRecommendViewModel_Factory(
      Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider,
      Provider<HomeDetailInfoGetUsecase> homeDetailInfoGetUsecaseProvider) {
    this.conversionHomesLoadUsecaseProvider = conversionHomesLoadUsecaseProvider;
    this.homeDetailInfoGetUsecaseProvider = homeDetailInfoGetUsecaseProvider;
  }

  @Override
  public HomeDetailNativeRecommendViewModel get() {
    // The providers are read in constructor-parameter order. Whether each call receives a new use
    // case or a shared one depends on the provider.
    return newInstance(conversionHomesLoadUsecaseProvider.get(), homeDetailInfoGetUsecaseProvider.get());
  }

  public static HomeDetailNativeRecommendViewModel_Factory create(
      Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider,
      Provider<HomeDetailInfoGetUsecase> homeDetailInfoGetUsecaseProvider) {
    return new HomeDetailNativeRecommendViewModel_Factory(conversionHomesLoadUsecaseProvider, homeDetailInfoGetUsecaseProvider);
  }

  public static HomeDetailNativeRecommendViewModel newInstance(
      ConversionHomesLoadUsecase conversionHomesLoadUsecase,
      HomeDetailInfoGetUsecase homeDetailInfoGetUsecase) {
    return new HomeDetailNativeRecommendViewModel(conversionHomesLoadUsecase, homeDetailInfoGetUsecase);
  }
}
