/*
 * Builds FavoriteListInquiryButtonViewModel for Dagger from two providers: one for the
 * app-configuration boolean getter and one for the favorite inquiry-button distributor. The
 * constructor only stores the providers. Each get() call resolves both providers and passes the
 * results to newInstance, which calls the view model constructor in that fixed argument order.
 * create() is the static entry point that wraps the two providers in a new factory.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.domain.usecases.app_configuration.AppConfigurationBooleanValueGetUsecase;
import com.calralix.myhome.rent.domain.usecases.inquiry_buttons.FavoriteInquiryButtonDistributeUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteListInquiryButtonViewModel_Factory implements Factory<FavoriteListInquiryButtonViewModel> {
  private final Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider;

  private final Provider<FavoriteInquiryButtonDistributeUsecase> inquiryButtonDistributeUsecaseProvider;

  public FavoriteListInquiryButtonViewModel_Factory(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider,
      Provider<FavoriteInquiryButtonDistributeUsecase> inquiryButtonDistributeUsecaseProvider) {
    this.appConfigurationBooleanValueGetUsecaseProvider = appConfigurationBooleanValueGetUsecaseProvider;
    this.inquiryButtonDistributeUsecaseProvider = inquiryButtonDistributeUsecaseProvider;
  }

  @Override
  public FavoriteListInquiryButtonViewModel get() {
    // Both providers are asked again on every call, so whether the use cases are shared or fresh
    // depends on how they are scoped where they are bound; a provider that throws stops the view
    // model from being built.
    return newInstance(appConfigurationBooleanValueGetUsecaseProvider.get(), inquiryButtonDistributeUsecaseProvider.get());
  }

  public static FavoriteListInquiryButtonViewModel_Factory create(
      Provider<AppConfigurationBooleanValueGetUsecase> appConfigurationBooleanValueGetUsecaseProvider,
      Provider<FavoriteInquiryButtonDistributeUsecase> inquiryButtonDistributeUsecaseProvider) {
    return new FavoriteListInquiryButtonViewModel_Factory(appConfigurationBooleanValueGetUsecaseProvider, inquiryButtonDistributeUsecaseProvider);
  }

  /**
   * Lets callers that already hold both use cases build the view model directly, bypassing the
   * providers.
   */
  public static FavoriteListInquiryButtonViewModel newInstance(
      AppConfigurationBooleanValueGetUsecase appConfigurationBooleanValueGetUsecase,
      FavoriteInquiryButtonDistributeUsecase inquiryButtonDistributeUsecase) {
    return new FavoriteListInquiryButtonViewModel(appConfigurationBooleanValueGetUsecase, inquiryButtonDistributeUsecase);
  }
}
