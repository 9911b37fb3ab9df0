/*
 * Creates HomeDetailWebViewViewModel for Dagger from two providers: one for
 * ConversionHomesLoadUsecase and one for InquiriedHomesSaveUsecase. The constructor and create
 * only store these providers. Each get resolves both and passes them to newInstance, which always
 * calls the view model constructor, so every get returns a new view model.
 */
package com.calralix.myhome.rent.scenes.home_detail;

import com.calralix.myhome.rent.domain.usecases.conversion_homes_load.ConversionHomesLoadUsecase;
import com.calralix.myhome.rent.domain.usecases.inquiry_history_homes_save.InquiriedHomesSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeDetailWebViewViewModel_Factory implements Factory<HomeDetailWebViewViewModel> {
  private final Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider;

  // Provider of InquiriedHomesSaveUsecase; its value becomes the second constructor argument.
  private final Provider<InquiriedHomesSaveUsecase> inquiryHistoryHomesSaveUsecaseProvider;

  public HomeDetailWebViewViewModel_Factory(
      Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider,
      Provider<InquiriedHomesSaveUsecase> inquiryHistoryHomesSaveUsecaseProvider) {
    this.conversionHomesLoadUsecaseProvider = conversionHomesLoadUsecaseProvider;
    this.inquiryHistoryHomesSaveUsecaseProvider = inquiryHistoryHomesSaveUsecaseProvider;
  }

  @Override
  public HomeDetailWebViewViewModel get() {
    // The providers are resolved in constructor-parameter order at every call, so any provider
    // failure surfaces here and not at creation.
    return newInstance(conversionHomesLoadUsecaseProvider.get(), inquiryHistoryHomesSaveUsecaseProvider.get());
  }

  public static HomeDetailWebViewViewModel_Factory create(
      Provider<ConversionHomesLoadUsecase> conversionHomesLoadUsecaseProvider,
      Provider<InquiriedHomesSaveUsecase> inquiryHistoryHomesSaveUsecaseProvider) {
    return new HomeDetailWebViewViewModel_Factory(conversionHomesLoadUsecaseProvider, inquiryHistoryHomesSaveUsecaseProvider);
  }

  public static HomeDetailWebViewViewModel newInstance(
      ConversionHomesLoadUsecase conversionHomesLoadUsecase,
      InquiriedHomesSaveUsecase inquiryHistoryHomesSaveUsecase) {
    return new HomeDetailWebViewViewModel(conversionHomesLoadUsecase, inquiryHistoryHomesSaveUsecase);
  }
}
