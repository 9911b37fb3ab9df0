/*
 * Creates HomeInquiryViewModel objects for Dagger from an InquiryUrlMakeUsecase provider. The
 * constructor or create stores the provider. Each get call resolves it once and hands the result
 * to newInstance, which calls the view model constructor.
 */
package com.calralix.myhome.rent.scenes.search_result;

import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeInquiryViewModel_Factory implements Factory<HomeInquiryViewModel> {
  private final Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider;

  public HomeInquiryViewModel_Factory(
      Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider) {
    this.inquiryUrlMakeUsecaseProvider = inquiryUrlMakeUsecaseProvider;
  }

  @Override
  public HomeInquiryViewModel get() {
    // The provider is consulted anew on every call rather than cached when the factory is built.
    return newInstance(inquiryUrlMakeUsecaseProvider.get());
  }

  public static HomeInquiryViewModel_Factory create(
      Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider) {
    return new HomeInquiryViewModel_Factory(inquiryUrlMakeUsecaseProvider);
  }

  public static HomeInquiryViewModel newInstance(InquiryUrlMakeUsecase inquiryUrlMakeUsecase) {
    return new HomeInquiryViewModel(inquiryUrlMakeUsecase);
  }
}
