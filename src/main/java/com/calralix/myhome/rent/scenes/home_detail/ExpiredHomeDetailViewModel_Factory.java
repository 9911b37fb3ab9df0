/*
 * Builds the view model for Dagger. The constructor stores one Provider per dependency. get() asks
 * each Provider for an instance at call time and passes both to newInstance, which invokes the
 * view model's constructor. The component builds the factory through create, while newInstance can
 * also be called directly with dependencies already in hand.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.home_detail.RecommendedHomeGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExpiredHomeDetailViewModel_Factory implements Factory<ExpiredHomeDetailViewModel> {
  private final Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider;

  private final Provider<RecommendedHomeGetUsecase> recommendedHomeGetUsecaseProvider;

  public ExpiredHomeDetailViewModel_Factory(
      Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider,
      Provider<RecommendedHomeGetUsecase> recommendedHomeGetUsecaseProvider) {
    this.conversionHomesLoadUsecaseProvider = conversionHomesLoadUsecaseProvider;
    this.recommendedHomeGetUsecaseProvider = recommendedHomeGetUsecaseProvider;
  }

  @Override
  public ExpiredHomeDetailViewModel get() {
    // Providers are queried on every call, so each get() constructs a new view model with whatever
    // instances the providers return at that moment.
    return newInstance(conversionHomesLoadUsecaseProvider.get(), recommendedHomeGetUsecaseProvider.get());
  }

  public static ExpiredHomeDetailViewModel_Factory create(
      Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider,
      Provider<RecommendedHomeGetUsecase> recommendedHomeGetUsecaseProvider) {
    return new ExpiredHomeDetailViewModel_Factory(conversionHomesLoadUsecaseProvider, recommendedHomeGetUsecaseProvider);
  }

  /**
   * Takes both dependencies in the same order as the view model's constructor.
   */
  public static ExpiredHomeDetailViewModel newInstance(
      ConversionHomesLoadUsecase conversionHomesLoadUsecase,
      RecommendedHomeGetUsecase recommendedHomeGetUsecase) {
    return new ExpiredHomeDetailViewModel(conversionHomesLoadUsecase, recommendedHomeGetUsecase);
  }
}
