/*
 * Builds AppConfigurationViewModel instances for Dagger. The factory holds a provider of the setup
 * use case, and each get() takes one use case from it and passes it to the view model constructor
 * through newInstance. create() wraps a provider in a new factory. newInstance lets a caller that
 * already has a use case build the view model directly.
 */
package com.calralix.myhome.rent.scenes.app_configuration;

import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationSetupUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppConfigurationViewModel_Factory implements Factory<AppConfigurationViewModel> {
  private final Provider<AppConfigurationSetupUsecase> appConfigurationSetupUsecaseProvider;

  public AppConfigurationViewModel_Factory(
      Provider<AppConfigurationSetupUsecase> appConfigurationSetupUsecaseProvider) {
    this.appConfigurationSetupUsecaseProvider = appConfigurationSetupUsecaseProvider;
  }

  @Override
  public AppConfigurationViewModel get() {
    // The provider is queried on every call, so whether use cases are shared depends on that
    // provider's scope, not on this factory.
    return newInstance(appConfigurationSetupUsecaseProvider.get());
  }

  public static AppConfigurationViewModel_Factory create(
      Provider<AppConfigurationSetupUsecase> appConfigurationSetupUsecaseProvider) {
    return new AppConfigurationViewModel_Factory(appConfigurationSetupUsecaseProvider);
  }

  public static AppConfigurationViewModel newInstance(
      AppConfigurationSetupUsecase appConfigurationSetupUsecase) {
    return new AppConfigurationViewModel(appConfigurationSetupUsecase);
  }
}
