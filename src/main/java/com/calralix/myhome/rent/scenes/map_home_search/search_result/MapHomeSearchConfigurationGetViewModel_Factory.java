/*
 * Builds MapHomeSearchConfigurationGetViewModel instances for Dagger, taking the boolean
 * configuration use case from a Provider on each get() call. create() wraps a provider in a new
 * factory. newInstance() builds the view model directly from a use case that has already been
 * resolved.
 */
package com.calralix.myhome.rent.scenes.map_home_search.search_result;

import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapHomeSearchConfigurationGetViewModel_Factory implements Factory<MapHomeSearchConfigurationGetViewModel> {
  private final Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider;

  public MapHomeSearchConfigurationGetViewModel_Factory(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    this.appConfigurationBooleanValueGetUsecaseProvider = appConfigurationBooleanValueGetUsecaseProvider;
  }

  @Override
  public MapHomeSearchConfigurationGetViewModel get() {
    // The provider is asked again on every call, so whether two view models share one use case
    // depends on how that provider is scoped.
    return newInstance(appConfigurationBooleanValueGetUsecaseProvider.get());
  }

  public static MapHomeSearchConfigurationGetViewModel_Factory create(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    return new MapHomeSearchConfigurationGetViewModel_Factory(appConfigurationBooleanValueGetUsecaseProvider);
  }

  public static MapHomeSearchConfigurationGetViewModel newInstance(
      AppConfigurationBooleanValueGetUsecase appConfigurationBooleanValueGetUsecase) {
    return new MapHomeSearchConfigurationGetViewModel(appConfigurationBooleanValueGetUsecase);
  }
}
