/*
 * Builds SearchOptionsViewModel instances for Dagger from a provider of the home search use case,
 * which returns results with a total count. get() takes a use case from the provider and passes it
 * to newInstance, which calls the constructor.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.home_search.HomeWithTotalCountSearchUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchOptionsViewModel_Factory implements Factory<SearchOptionsViewModel> {
  private final Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider;

  public SearchOptionsViewModel_Factory(
      Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider) {
    this.homeWithTotalCountSearchUsecaseProvider = homeWithTotalCountSearchUsecaseProvider;
  }

  @Override
  public SearchOptionsViewModel get() {
    // A new view model is constructed on every call. The use case comes from whatever the provider
    // yields at that time.
    return newInstance(homeWithTotalCountSearchUsecaseProvider.get());
  }

  public static SearchOptionsViewModel_Factory create(
      Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider) {
    return new SearchOptionsViewModel_Factory(homeWithTotalCountSearchUsecaseProvider);
  }

  /**
   * Lets callers construct the view model from a use case they already hold, skipping the provider
   * entirely.
   */
  public static SearchOptionsViewModel newInstance(
      HomeWithTotalCountSearchUsecase homeWithTotalCountSearchUsecase) {
    return new SearchOptionsViewModel(homeWithTotalCountSearchUsecase);
  }
}
