/*
 * Builds ImageViewerForGatheredHomeImagesViewModel, whose only dependency is an
 * AppConfigurationBooleanValueGetUsecase. create wraps the provider and get resolves it once per
 * call. newInstance then passes the value to the ViewModel constructor.
 */
package com.calralix.myhome.rent.scenes.group_images;

import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageViewerForGatheredHomeImagesViewModel_Factory implements Factory<ImageViewerForGatheredHomeImagesViewModel> {
  private final Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider;

  public ImageViewerForGatheredHomeImagesViewModel_Factory(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    this.appConfigurationBooleanValueGetUsecaseProvider = appConfigurationBooleanValueGetUsecaseProvider;
  }

  @Override
  public ImageViewerForGatheredHomeImagesViewModel get() {
    // Each call asks the provider again, so the ViewModel receives whatever instance the use
    // case's binding yields at that moment.
    return newInstance(appConfigurationBooleanValueGetUsecaseProvider.get());
  }

  public static ImageViewerForGatheredHomeImagesViewModel_Factory create(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider) {
    return new ImageViewerForGatheredHomeImagesViewModel_Factory(appConfigurationBooleanValueGetUsecaseProvider);
  }

  /**
   * Static so a caller holding the use case can build the ViewModel without a provider. A null
   * argument is passed through unchecked.
   */
  public static ImageViewerForGatheredHomeImagesViewModel newInstance(
      AppConfigurationBooleanValueGetUsecase appConfigurationBooleanValueGetUsecase) {
    return new ImageViewerForGatheredHomeImagesViewModel(appConfigurationBooleanValueGetUsecase);
  }
}
