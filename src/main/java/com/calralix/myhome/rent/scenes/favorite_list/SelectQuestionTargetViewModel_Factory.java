/*
 * Builds SelectQuestionTargetViewModel for Dagger from a single provider of the inquiry URL maker.
 * The constructor keeps the provider. get() resolves it on each request and passes it to
 * newInstance, which calls the view model constructor.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectQuestionTargetViewModel_Factory implements Factory<SelectQuestionTargetViewModel> {
  private final Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider;

  public SelectQuestionTargetViewModel_Factory(
      Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider) {
    this.inquiryUrlMakeUsecaseProvider = inquiryUrlMakeUsecaseProvider;
  }

  @Override
  public SelectQuestionTargetViewModel get() {
    // The provider is asked again on every call, so the use case's scoping decides whether view
    // models share it.
    return newInstance(inquiryUrlMakeUsecaseProvider.get());
  }

  public static SelectQuestionTargetViewModel_Factory create(
      Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider) {
    return new SelectQuestionTargetViewModel_Factory(inquiryUrlMakeUsecaseProvider);
  }

  public static SelectQuestionTargetViewModel newInstance(
      InquiryUrlMakeUsecase inquiryUrlMakeUsecase) {
    return new SelectQuestionTargetViewModel(inquiryUrlMakeUsecase);
  }
}
