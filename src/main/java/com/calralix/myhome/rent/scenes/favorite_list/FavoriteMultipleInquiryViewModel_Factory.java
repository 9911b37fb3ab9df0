/*
 * Builds FavoriteMultipleInquiryViewModel for Dagger from two providers, one that loads
 * suggestable bookmarked homes and one that makes inquiry URLs. The constructor stores the
 * providers. get() resolves both on each call and passes them to newInstance, which calls the view
 * model constructor in that order. create() wraps a pair of providers in a new factory.
 */
package com.calralix.myhome.rent.scenes.favorite_list;

import com.calralix.myhome.rent.domain.usecases.inquery_url_make.InquiryUrlMakeUsecase;
import com.calralix.myhome.rent.domain.usecases.suggestable_bookmarked_homes_load.SuggestableBookmarkedHomesLoadUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoriteMultipleInquiryViewModel_Factory implements Factory<FavoriteMultipleInquiryViewModel> {
  private final Provider<SuggestableBookmarkedHomesLoadUsecase> suggestableBookmarkedHomesLoadUsecaseProvider;

  private final Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider;

  public FavoriteMultipleInquiryViewModel_Factory(
      Provider<SuggestableBookmarkedHomesLoadUsecase> suggestableBookmarkedHomesLoadUsecaseProvider,
      Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider) {
    this.suggestableBookmarkedHomesLoadUsecaseProvider = suggestableBookmarkedHomesLoadUsecaseProvider;
    this.inquiryUrlMakeUsecaseProvider = inquiryUrlMakeUsecaseProvider;
  }

  @Override
  public FavoriteMultipleInquiryViewModel get() {
    // Both providers are resolved on every request. Whether the view models share use case
    // instances depends on how those use cases are scoped, and a provider that throws stops
    // creation.
    return newInstance(suggestableBookmarkedHomesLoadUsecaseProvider.get(), inquiryUrlMakeUsecaseProvider.get());
  }

  public static FavoriteMultipleInquiryViewModel_Factory create(
      Provider<SuggestableBookmarkedHomesLoadUsecase> suggestableBookmarkedHomesLoadUsecaseProvider,
      Provider<InquiryUrlMakeUsecase> inquiryUrlMakeUsecaseProvider) {
    return new FavoriteMultipleInquiryViewModel_Factory(suggestableBookmarkedHomesLoadUsecaseProvider, inquiryUrlMakeUsecaseProvider);
  }

  /**
   * A static path for callers that already hold both use cases. Because the two types are
   * distinct, a swapped order fails to compile.
   */
  public static FavoriteMultipleInquiryViewModel newInstance(
      SuggestableBookmarkedHomesLoadUsecase suggestableBookmarkedHomesLoadUsecase,
      InquiryUrlMakeUsecase inquiryUrlMakeUsecase) {
    return new FavoriteMultipleInquiryViewModel(suggestableBookmarkedHomesLoadUsecase, inquiryUrlMakeUsecase);
  }
}
