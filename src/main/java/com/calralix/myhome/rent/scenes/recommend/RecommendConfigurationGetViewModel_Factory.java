/*
 * Builds RecommendConfigurationGetViewModel instances through Dagger's Factory interface. The
 * single provider of the app configuration boolean use case is stored at construction and queried
 * on each get(), and the value is handed to newInstance, which calls the constructor. create()
 * wraps a provider in a new factory.
 */
package com.calralix.myhome.rent.scenes.recommend;

import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendConfigurationGetViewModel_Factory implements Factory<RecommendConfigurationGetViewModel> {
  private final Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider;

  public RecommendConfigurationGetViewModel_Factory(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    this.appConfigurationBooleanValueGetUsecaseProvider = appConfigurationBooleanValueGetUsecaseProvider;
  }

  @Override
  public RecommendConfigurationGetViewModel get() {
    // The use case is resolved here on every call, so each view model gets whatever the provider
    // returns at that time.
    return newInstance(appConfigurationBooleanValueGetUsecaseProvider.get());
  }

  public static RecommendConfigurationGetViewModel_Factory create(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    return new RecommendConfigurationGetViewModel_Factory(appConfigurationBooleanValueGetUsecaseProvider);
  }

  public static RecommendConfigurationGetViewModel newInstance(
      AppConfigurationBooleanValueGetUsecase appConfigurationBooleanValueGetUsecase) {
    // Lets a caller that already holds the use case build the view model without going through a
    // provider.
    return new RecommendConfigurationGetViewModel(appConfigurationBooleanValueGetUsecase);
  }
}
