/*
 * Creates HomeDetailNativeViewModel for Dagger from a single provider of
 * AppConfigurationBooleanValueGetUsecase. On each call, get asks the provider for a use case and
 * hands it to newInstance, which always calls the constructor, so every get yields a separate view
 * model. newInstance can also be called directly with a use case that is already resolved.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeDetailNativeViewModel_Factory implements Factory<HomeDetailNativeViewModel> {
  private final Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider;

  public HomeDetailNativeViewModel_Factory(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    // The provider is stored unresolved, so the use case is obtained only when get runs.
    this.appConfigurationBooleanValueGetUsecaseProvider = appConfigurationBooleanValueGetUsecaseProvider;
  }

  @Override
  public HomeDetailNativeViewModel get() {
    return newInstance(appConfigurationBooleanValueGetUsecaseProvider.get());
  }

  public static HomeDetailNativeViewModel_Factory create(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    return new HomeDetailNativeViewModel_Factory(appConfigurationBooleanValueGetUsecaseProvider);
  }

  public static HomeDetailNativeViewModel newInstance(
      AppConfigurationBooleanValueGetUsecase appConfigurationBooleanValueGetUsecase) {
    return new HomeDetailNativeViewModel(appConfigurationBooleanValueGetUsecase);
  }
}
