/*
 * Supplies NewArrivalHomeListConfigurationViewModel to Dagger from a single provider of a use case
 * that reads boolean app configuration values. get() resolves the provider again on each call and
 * passes the result to newInstance. Every call therefore builds a new view model, while the use
 * case may be shared, depending on how the provider is scoped.
 */
package com.calralix.myhome.rent.scenes.new_arrival_home_list;

import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewArrivalHomeListConfigurationViewModel_Factory implements Factory<NewArrivalHomeListConfigurationViewModel> {
  private final Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider;

  public NewArrivalHomeListConfigurationViewModel_Factory(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    this.appConfigurationBooleanValueGetUsecaseProvider = appConfigurationBooleanValueGetUsecaseProvider;
  }

  @Override
  public NewArrivalHomeListConfigurationViewModel get() {
    return newInstance(appConfigurationBooleanValueGetUsecaseProvider.get());
  }

  public static NewArrivalHomeListConfigurationViewModel_Factory create(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    return new NewArrivalHomeListConfigurationViewModel_Factory(appConfigurationBooleanValueGetUsecaseProvider);
  }

  /**
   * Static path that builds the view model directly from an existing use case, without going
   * through the provider.
   */
  public static NewArrivalHomeListConfigurationViewModel newInstance(
      AppConfigurationBooleanValueGetUsecase appConfigurationBooleanValueGetUsecase) {
    return new NewArrivalHomeListConfigurationViewModel(appConfigurationBooleanValueGetUsecase);
  }
}
