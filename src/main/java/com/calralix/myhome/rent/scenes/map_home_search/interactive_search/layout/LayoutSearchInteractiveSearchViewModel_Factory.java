/*
 * Builds LayoutSearchInteractiveSearchViewModel from one LayoutSearchConditionSaveUsecase
 * provider. get resolves the provider and passes its value to newInstance, which calls the
 * constructor; create only wraps the provider.
 */
package com.calralix.myhome.rent.scenes.map_home_search.interactive_search.layout;

import com.calralix.myhome.rent.domain.usecases.home_search_condition.LayoutSearchConditionSaveUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LayoutSearchInteractiveSearchViewModel_Factory implements Factory<LayoutSearchInteractiveSearchViewModel> {
  /**
   * Kept as a provider so each get call resolves the usecase again rather than capturing one at
   * construction.
   */
  private final Provider<LayoutSearchConditionSaveUsecase> layoutSearchConditionSaveUsecaseProvider;

  public LayoutSearchInteractiveSearchViewModel_Factory(
      Provider<LayoutSearchConditionSaveUsecase> layoutSearchConditionSaveUsecaseProvider) {
    this.layoutSearchConditionSaveUsecaseProvider = layoutSearchConditionSaveUsecaseProvider;
  }

  @Override
  public LayoutSearchInteractiveSearchViewModel get() {
    // Every call builds a new ViewModel, so callers that need one shared instance must cache it
    // themselves.
    return newInstance(layoutSearchConditionSaveUsecaseProvider.get());
  }

  public static LayoutSearchInteractiveSearchViewModel_Factory create(
      Provider<LayoutSearchConditionSaveUsecase> layoutSearchConditionSaveUsecaseProvider) {
    return new LayoutSearchInteractiveSearchViewModel_Factory(layoutSearchConditionSaveUsecaseProvider);
  }

  public static LayoutSearchInteractiveSearchViewModel newInstance(
      LayoutSearchConditionSaveUsecase layoutSearchConditionSaveUsecase) {
    return new LayoutSearchInteractiveSearchViewModel(layoutSearchConditionSaveUsecase);
  }
}
