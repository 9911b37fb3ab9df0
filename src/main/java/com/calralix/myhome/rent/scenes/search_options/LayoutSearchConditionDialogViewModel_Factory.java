/*
 * Creates LayoutSearchConditionDialogViewModel objects, each built around one
 * HomeWithTotalCountSearchUsecase taken from the stored provider when get() runs. create() only
 * wraps the provider, and newInstance() is the single constructor call that both paths share.
 */
package com.calralix.myhome.rent.scenes.search_options;

import com.calralix.myhome.rent.domain.usecases.home_search.HomeWithTotalCountSearchUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayoutSearchConditionDialogViewModel_Factory implements Factory<LayoutSearchConditionDialogViewModel> {
  private final Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider;

  public LayoutSearchConditionDialogViewModel_Factory(
      Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider) {
    this.homeWithTotalCountSearchUsecaseProvider = homeWithTotalCountSearchUsecaseProvider;
  }

  @Override
  public LayoutSearchConditionDialogViewModel get() {
    // The provider is read on every call, so each get() builds a new view model even if the
    // provider returns the same use case each time.
    return newInstance(homeWithTotalCountSearchUsecaseProvider.get());
  }

  public static LayoutSearchConditionDialogViewModel_Factory create(
      Provider<HomeWithTotalCountSearchUsecase> homeWithTotalCountSearchUsecaseProvider) {
    return new LayoutSearchConditionDialogViewModel_Factory(homeWithTotalCountSearchUsecaseProvider);
  }

  public static LayoutSearchConditionDialogViewModel newInstance(
      HomeWithTotalCountSearchUsecase homeWithTotalCountSearchUsecase) {
    return new LayoutSearchConditionDialogViewModel(homeWithTotalCountSearchUsecase);
  }
}
