/*
 * Builds SuggestMultipleInquiryViewModel instances for dependency injection, taking the
 * InquiryUrlMakeUsecase from a Provider held since construction.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestMultipleInquiryViewModel_Factory implements Factory<SuggestMultipleInquiryViewModel> {
  private final Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider;

  public SuggestMultipleInquiryViewModel_Factory(
      Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider) {
    this.inquiryUrlMakeUsecaseProvider = inquiryUrlMakeUsecaseProvider;
  }

  @Override
  public SuggestMultipleInquiryViewModel get() {
    // Asks the provider for a usecase on every call, so each get returns a new view model wired to
    // whatever instance the provider hands out.
    return newInstance(inquiryUrlMakeUsecaseProvider.get());
  }

  public static SuggestMultipleInquiryViewModel_Factory create(
      Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider) {
    return new SuggestMultipleInquiryViewModel_Factory(inquiryUrlMakeUsecaseProvider);
  }

  /**
   * Builds the view model directly from a given usecase without a provider; get delegates here.
   */
  public static SuggestMultipleInquiryViewModel newInstance(
      InquiryUrlMakeUsecase inquiryUrlMakeUsecase) {
    return new SuggestMultipleInquiryViewModel(inquiryUrlMakeUsecase);
  }
}
